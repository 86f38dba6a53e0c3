/*
 * Form for inviting a candidate to an interview. A tap on send passes the entered time, address
 * and note, with the "companycvid" extra, to the presenter. On success it posts a
 * "sendFaceInfoSuccess" event and closes. On failure it shows the message and stays open.
 */
package in.mc.recruit.main.business.InvitationFace;

import android.os.Bundle;
import android.widget.EditText;

import com.dj.basemodule.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import in.mc.recruit.R;
import unnamed.EventMessage;
import unnamed.InvitationFaceContract;
import unnamed.InvitationFacePresenterImpl;
import unnamed.ToastUtil;

/**
 * 邀请面试
 */
public class InvitationFaceActivity extends BaseActivity implements InvitationFaceContract.InvitationFaceView {

    private int companyCvId;
    private EditText time;
    private EditText address;
    private EditText note;
    private InvitationFaceContract.InvitationFacePresenter presenter;

    @Override
    public String getPageTitle() {
        return "邀请面试";
    }

    @Override
    public void onInitView(Bundle bundle) {
        setContentView(R.layout.activity_invitation_face);
        // Is 0 when the extra is missing.
        companyCvId = getIntent().getIntExtra("companycvid", 0);
        time = findViewById(R.id.interviewTime);
        address = findViewById(R.id.interviewAddress);
        note = findViewById(R.id.interviewNote);
        // Fields are sent exactly as typed, empty text included. The loading dialog shown here is
        // hidden in both result callbacks.
        findViewById(R.id.sendInterview).setOnClickListener(v -> {
            showLoading();
            presenter.addInterview(companyCvId, time.getText().toString(), address.getText().toString(), note.getText().toString());
        });
        // BaseActivity never calls initPresenters itself, so it is called here; the send handler
        // depends on the presenter being set by then.
        initPresenters();
    }

    @Override
    public void initPresenters() {
        presenter = new InvitationFacePresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void detachPresenters() {
        presenter.detachView();
    }

    @Override
    public void releasePresenters() {
        presenter.release();
    }

    @Override
    public void onInterviewAdded() {
        hideLoading();
        ToastUtil.getInstance().show("面试邀请已发送");
        // Screens subscribed to the default EventBus can react to this message.
        EventBus.getDefault().post(new EventMessage("sendFaceInfoSuccess"));
        finish();
    }

    @Override
    public void onInterviewFailed(String message) {
        hideLoading();
        ToastUtil.getInstance().show(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches first so no callback reaches the finished screen, then cancels the requests
        // still running.
        detachPresenters();
        releasePresenters();
    }
}
