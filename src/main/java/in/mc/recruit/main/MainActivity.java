/*
 * Start screen. It restores the saved token into the shared config and asks the backend for the
 * current user. Once that request ends, by success or by error, it puts either the seeker fragment
 * or the business fragment into mainContainer.
 */
package in.mc.recruit.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import in.mc.recruit.R;
import in.mc.recruit.main.business.setmeal.SetMealFragment;
import in.mc.recruit.main.customer.dynamic.DynamicFragment;
import in.mc.recruit.splash.UserInfoModel;
import io.reactivex.disposables.Disposable;
import unnamed.ApiService;
import unnamed.AppConfig2;
import unnamed.SpUtils;
import unnamed.ToastUtil;

/**
 * 启动页：读取 token，加载当前用户，再显示企业端套餐页（或求职端动态页）
 */
public class MainActivity extends AppCompatActivity {

    private Disposable userDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtil.getInstance().init(this);
        setContentView(R.layout.activity_main);
        AppConfig2.token = SpUtils.getString(this, "token");
        // showMain runs on both success and error, so the main fragment appears even when the user
        // can't be loaded.
        userDisposable = ApiService.getInstance().getUserInfo().subscribe(result -> {
            // The first row of the result's data list becomes the shared current user.
            AppConfig2.userInfo = ApiService.getInstance().convertResult(UserInfoModel.class, result).getData().get(0);
            showMain();
        }, e -> showMain());
    }

    private void showMain() {
        // Extra "seeker" set to true picks DynamicFragment; missing or false picks
        // SetMealFragment.
        Fragment fragment = getIntent().getBooleanExtra("seeker", false) ? new DynamicFragment() : new SetMealFragment();
        // Allows the commit even if the activity has already saved its state, which a plain commit
        // would reject.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the callback from running against a destroyed activity.
        userDisposable.dispose();
    }
}
