/*
 * Shows the user's dynamics in a simple list. onInitView builds the RecyclerView and an inline
 * adapter over the dynamics list, and initData fetches the records, appends them and refreshes the
 * view. Only after a successful load does readDynamics reload the user into AppConfig2.userInfo
 * and post a "read_success" event. initData uses the adapter built in onInitView, so onInitView
 * must run first. Both requests share one CompositeDisposable that onDestroy disposes.
 */
package in.mc.recruit.main.customer.dynamic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dj.basemodule.base.BaseActivity;

import in.mc.recruit.R;

import java.util.ArrayList;
import java.util.List;

import in.mc.recruit.splash.UserInfoModel;
import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiService;
import unnamed.AppConfig2;
import unnamed.EventMessage;
import unnamed.ToastUtil;

/**
 * 我的动态
 */
public class DynamicActivity extends BaseActivity {

    /**
     * The adapter wraps this same list, so rows change only by mutating it and then calling
     * notifyDataSetChanged.
     */
    private List<DynamicModel> dynamics = new ArrayList<>();
    private BaseQuickAdapter<DynamicModel, BaseViewHolder> adapter;
    /**
     * Collects both the list request and the follow-up user request, so a single dispose in
     * onDestroy ends whichever is still pending.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.seek_record_list);
        RecyclerView recordList = findViewById(R.id.recordList);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<DynamicModel, BaseViewHolder>(R.layout.item_seek_record, dynamics) {
            @Override
            protected void convert(BaseViewHolder helper, DynamicModel item) {
                helper.setText(R.id.recordTitle, item.getContent());
                helper.setText(R.id.recordText, item.getCreatedate());
            }
        };
        recordList.setAdapter(adapter);
    }

    @Override
    public String getPageTitle() {
        return "我的动态";
    }

    @Override
    public void initData() {
        disposables.add(ApiService.getInstance().getUserDynamicsByOne().subscribe(result -> {
            // Appends to what the list already holds, so a second initData call would add the same
            // records again.
            dynamics.addAll(ApiService.getInstance().convertResult(DynamicModel.class, result).getData());
            adapter.notifyDataSetChanged();
            // Runs only on success and after the rows are refreshed, so the user and read state
            // are reloaded only when the list actually loaded.
            readDynamics();
        }, e -> ToastUtil.getInstance().show(e.getMessage())));
    }

    /**
     * The dynamics are read now: reload the user (its unread flag) and tell the dynamic tab ("read_success").
     */
    private void readDynamics() {
        disposables.add(ApiService.getInstance().getUserInfo().subscribe(result -> {
            // Takes the first element of the returned data as the current user, so the response
            // must hold at least one item.
            AppConfig2.userInfo = ApiService.getInstance().convertResult(UserInfoModel.class, result).getData().get(0);
            EventBus.getDefault().post(new EventMessage("read_success"));
        }, e -> ToastUtil.getInstance().show(e.getMessage())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here drops pending callbacks, so they no longer touch the adapter or post
        // events after the screen is gone.
        disposables.dispose();
    }
}
