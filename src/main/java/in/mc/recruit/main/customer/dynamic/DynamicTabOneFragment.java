/*
 * Lists the user's cash card records inside a fragment. onCreateView inflates the shared
 * record-list layout, attaches an inline adapter over the cards list and starts the request; on
 * success the records are appended and the adapter refreshed. The single Disposable is released in
 * onDestroyView, which ties the request to the view's lifetime rather than the fragment's.
 */
package in.mc.recruit.main.customer.dynamic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.mc.recruit.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import unnamed.ApiService;
import unnamed.ToastUtil;

/**
 * 现金卡
 */
public class DynamicTabOneFragment extends Fragment {

    /**
     * A fragment field, so it outlives the view. Each new onCreateView appends its fresh response
     * to whatever the list already holds.
     */
    private List<CashCardModel> cards = new ArrayList<>();
    /**
     * Holds only the latest request, so each onCreateView replaces it and onDestroyView disposes
     * that one.
     */
    private Disposable disposable;

    public static DynamicTabOneFragment newInstance() {
        return new DynamicTabOneFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.seek_record_list, container, false);
        RecyclerView recordList = view.findViewById(R.id.recordList);
        recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<CashCardModel, BaseViewHolder> adapter = new BaseQuickAdapter<CashCardModel, BaseViewHolder>(R.layout.item_seek_record, cards) {
            @Override
            protected void convert(BaseViewHolder helper, CashCardModel item) {
                helper.setText(R.id.recordTitle, item.getTitle());
                // The amount string gets 元 appended, so "50" shows as "50元".
                helper.setText(R.id.recordText, item.getAmount() + "元");
            }
        };
        recordList.setAdapter(adapter);
        // Started while the view is being built, before it is returned; the response reaches the
        // rows through the adapter captured in this lambda.
        disposable = ApiService.getInstance().getSalaryCardRecords(0).subscribe(result -> {
            cards.addAll(ApiService.getInstance().convertResult(CashCardModel.class, result).getData());
            adapter.notifyDataSetChanged();
        }, e -> ToastUtil.getInstance().show(e.getMessage()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the request tied to this view, so a late response no longer updates the list of
        // a view that is gone.
        disposable.dispose();
    }
}
