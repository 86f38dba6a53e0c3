/*
 * Lists past package purchases. On open it shows the loading dialog and asks the presenter for the
 * records. The presenter answers through onRecordsLoaded, which fills the adapter's list, or
 * through onRecordsError, which shows a toast. The presenter is detached and released in
 * onDestroy.
 */
package in.mc.recruit.main.business.mysetmeal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dj.basemodule.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import in.mc.recruit.R;
import unnamed.SetMealRecordContract;
import unnamed.SetMealRecordPresenterImpl;
import unnamed.ToastUtil;

/**
 * 套餐购买记录
 */
public class SetMealRecordActivity extends BaseActivity implements SetMealRecordContract.SetMealRecordView {

    private SetMealRecordContract.SetMealRecordPresenter recordPresenter;
    /**
     * The adapter holds this same list, so it is changed in place and the adapter is notified
     * afterwards.
     */
    private List<SetMealRecordModel> records = new ArrayList<>();
    private BaseQuickAdapter<SetMealRecordModel, BaseViewHolder> adapter;

    @Override
    public String getPageTitle() {
        return "购买记录";
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setmeal_record);
        RecyclerView recordRv = findViewById(R.id.recordRv);
        adapter = new BaseQuickAdapter<SetMealRecordModel, BaseViewHolder>(R.layout.item_setmeal_record_layout, records) {
            @Override
            protected void convert(BaseViewHolder helper, SetMealRecordModel item) {
                helper.setText(R.id.recordName, item.getServicename());
                // The amount sits between "¥" and "元", so an ototal of "99" shows as "¥99元".
                helper.setText(R.id.recordPrice, "¥" + item.getOtotal() + "元");
                helper.setText(R.id.recordDate, item.getCreatedate());
            }
        };
        recordRv.setLayoutManager(new LinearLayoutManager(this));
        recordRv.setAdapter(adapter);
        // Must run before loadRecords, which needs the presenter to exist.
        initPresenters();
        showLoading();
        recordPresenter.loadRecords();
    }

    @Override
    public void initPresenters() {
        // Reuses an existing presenter, so a second call only attaches it again.
        if (recordPresenter == null) {
            recordPresenter = new SetMealRecordPresenterImpl();
        }
        recordPresenter.attachView(this);
    }

    @Override
    public void detachPresenters() {
        recordPresenter.detachView();
    }

    @Override
    public void releasePresenters() {
        recordPresenter.release();
    }

    @Override
    public void onRecordsLoaded(List<SetMealRecordModel> data) {
        hideLoading();
        // Rows are appended to those already shown, not replaced.
        records.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecordsError(String msg) {
        hideLoading();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches first, then releases the presenter so its running requests are cancelled.
        detachPresenters();
        releasePresenters();
    }
}
