/*
 * Tests CompanyAuthenActivity, the company verification screen, against a Backend whose
 * "company-token" user JSON is kept in company and edited before each screen opens. open(type)
 * re-parses that JSON into AppConfig2.userInfo and launches the screen, adding the "type" extra
 * only for 1. Tests read which of five layouts show per verify status, and drive the licence pick,
 * crop, upload and submit flow from the shop. Others check the submit guard and resubmit, the
 * back-key rule and the role switch. Because company is the backend's own object, assertions on it
 * see what the app's requests changed.
 */
package in.mc.recruit.main.business.renzheng;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import in.mc.recruit.R;
import in.mc.recruit.ScreenSupport;
import in.mc.recruit.main.MainActivity;
import in.mc.recruit.main.business.completeinfo.CompleteInfoActivity;
import in.mc.recruit.splash.UserInfoModel;
import server.Backend;
import unnamed.AppConfig2;
import unnamed.PhotoUtils;
import unnamed.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class CompanyAuthenActivityTest {

    private Backend backend;
    private JsonObject company;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        company = backend.users.get("company-token");
        // The user is cleared because the first test must load it through MainActivity. Tests that
        // use open() fill it from company instead.
        AppConfig2.userInfo = null;
        AppConfig2.token = "company-token";
        SpUtils.putString(RuntimeEnvironment.getApplication(), "token", "company-token");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable clicks for the next test
        backend.stop();
    }

    @Test
    public void unverifiedCompanyUploadsItsLicenceAndSubmitsThenPaysTheFee() throws Exception {
        // the set-meal shop sends an unverified company to the verification screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenSupport.waitFor("the set meals", () -> ScreenSupport.texts(main.getWindow().getDecorView()).contains("招聘宝月卡"));
        // Tapping the shop's bottom layout as an unverified company raises an alert. Its positive
        // button leads to the verification screen, which is then built from the intent
        // MainActivity started.
        main.findViewById(R.id.bottomLayout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ScreenSupport.waitFor("the verification screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        CompanyAuthenActivity activity = Robolectric.buildActivity(CompanyAuthenActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The picture flow below runs with camera and storage permissions already granted on the
        // shadow application.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // 点击上传营业执照 → 从相册选择 → crop → upload
        activity.addLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 从相册选择
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery pick uses request code 2. Its result is fed back with a content Uri as the
        // data, and the crop request that follows must carry that same Uri.
        assertEquals(2, pick.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getData());
        // The crop result carries no data, so the activity has to read the image from
        // PhotoUtils.getCropPath. The test therefore writes a real 55×70 PNG there, with one pixel
        // set, before reporting the crop as done.
        File cropped = new File(PhotoUtils.getCropPath(activity));
        cropped.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(55, 70, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, Color.ORANGE.getRGB());
        ImageIO.write(image, "png", cropped);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The latest dialog right after the crop result is taken as the upload's loading dialog.
        // Once it stops showing, the upload is treated as finished.
        Dialog loading = ShadowDialog.getLatestDialog();
        ScreenSupport.waitFor("the upload", () -> !loading.isShowing());
        // Only the first stored file is compared, so exactly one upload is expected, and its bytes
        // must equal the PNG on disk.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), backend.files.values().iterator().next());
        assertEquals(View.VISIBLE, activity.zhiZhaoLayout.getVisibility());

        // 提交认证 → verification committed, then the RZ001 fee's pay dialog
        activity.pay.performClick();
        // Only a dialog that is showing and contains R.id.productName counts as the pay dialog. A
        // closed dialog, or one without that view, keeps the wait going.
        ScreenSupport.waitFor("the pay dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.productName) != null);
        List<String> shown = ScreenSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("企业认证") && shown.contains("¥99.00元"));
        // These read the backend's user after the submit. The status text has moved on, and the
        // licence URL must end with the key under which the uploaded file was stored.
        assertEquals("审核中", company.get("verifystatusstr").getAsString());
        assertTrue(company.get("verrifyimgurl").getAsString().endsWith(backend.files.keySet().iterator().next()));
    }

    @Test
    public void eachStatusShowsItsLayout() {
        // Every status case runs with a paid RZ001 order for this company's uid already on the
        // backend.
        JsonObject paid = new JsonObject();
        paid.addProperty("code", "RZ001");
        paid.addProperty("paystatus", 1);
        paid.addProperty("uid", company.get("uid").getAsInt());
        backend.orders.add(paid);
        // Each row holds verifystatus, its text, the visible layouts in the order layouts() builds
        // them, and the expected icon: a resource id, or "0" when there is no drawable. For
        // example, status 3 must show "licence failed" with the icon_authen_failed id.
        String[][] cases = {
                {"0", "未认证", "add commit", "0"},
                {"1", "已认证", "licence", String.valueOf(R.mipmap.icon_pass_bg)},
                {"3", "认证失败", "licence failed", String.valueOf(R.mipmap.icon_authen_failed)},
                {"9", "审核中", "licence auditing", String.valueOf(R.mipmap.icon_authening)}};
        for (String[] c : cases) {
            company.addProperty("verifystatus", Integer.parseInt(c[0]));
            company.addProperty("verifystatusstr", c[1]);
            CompanyAuthenActivity activity = open(0);
            // Status 0 shows the add and commit layouts at once. The other statuses wait until the
            // licence layout becomes visible.
            if (!c[0].equals("0")) {
                ScreenSupport.waitFor(c[1], () -> activity.zhiZhaoLayout.getVisibility() == View.VISIBLE);
            }
            String icon = activity.shenHeStatus.getDrawable() == null ? "0"
                    : String.valueOf(shadowOf(activity.shenHeStatus.getDrawable()).getCreatedFromResId());
            // Layouts and icon are joined into one string so a mismatch shows both. The status
            // text serves as the failure message.
            assertEquals(c[1], c[2] + " " + c[3], layouts(activity) + " " + icon);
        }
    }

    @Test
    public void submitNeedsALicenceAndResubmitSendsTheOneShown() {
        // With no licence uploaded, submitting only shows this toast.
        open(0).pay.performClick();
        assertEquals("请先上传营业执照", ShadowToast.getTextOfLatestToast());

        // after a failure the old licence is shown, and a resubmit sends it again
        ShadowToast.reset();
        String old = backend.baseUrl() + "/files/old.png";
        company.addProperty("verifystatus", 3);
        company.addProperty("verifystatusstr", "认证失败");
        company.addProperty("verrifyimgurl", old);
        CompanyAuthenActivity failed = open(0);
        ScreenSupport.waitFor("认证失败", () -> failed.authenFailed.getVisibility() == View.VISIBLE);
        failed.reCommit.performClick();
        // The resubmit is detected when the backend status becomes 9, the value this test's table
        // pairs with the auditing text. The URL sent must be the old one, unchanged.
        ScreenSupport.waitFor("the resubmit", () -> company.get("verifystatus").getAsInt() == 9);
        assertEquals(old, company.get("verrifyimgurl").getAsString());
    }

    @Test
    public void backIsRefusedUnlessOpenedWithType1() {
        // Without the "type" extra, the back key must not finish the screen and the right title
        // view stays hidden. With type 1, both change.
        CompanyAuthenActivity gate = open(0);
        pressBack(gate);
        assertFalse(gate.isFinishing());
        assertEquals(View.GONE, gate.getRightView().getVisibility());

        CompanyAuthenActivity fromShop = open(1);
        assertEquals(View.VISIBLE, fromShop.getRightView().getVisibility());
        pressBack(fromShop);
        assertTrue(fromShop.isFinishing());
    }

    @Test
    public void roleSwitchLeadsToCompleteInfoOrSeekerMain() {
        // Both passes edit the same backend user. Each resets type to 1 before opening, then the
        // switch must set it to 2. isperfectcuser 0 must lead to CompleteInfoActivity.
        // isperfectcuser 1 must lead to MainActivity with "seeker" set, and finish this screen.
        for (int perfect = 0; perfect <= 1; perfect++) {
            company.addProperty("isperfectcuser", perfect);
            company.addProperty("type", 1);
            CompanyAuthenActivity activity = open(1);
            assertEquals("我要求职", ((TextView) activity.getRightView()).getText().toString());
            activity.getRightView().performClick();
            ScreenSupport.waitFor("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(2, company.get("type").getAsInt());
            if (perfect == 0) {
                assertEquals(CompleteInfoActivity.class.getName(), next.getComponent().getClassName());
            } else {
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
                assertTrue(next.getBooleanExtra("seeker", false));
                assertTrue(activity.isFinishing());
            }
        }
    }

    private CompanyAuthenActivity open(int type) {
        // The JSON is parsed afresh on each call, so edits made to company just before show up in
        // the app's signed-in user. Any type other than 1 adds no extra.
        AppConfig2.userInfo = new Gson().fromJson(company, UserInfoModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyAuthenActivity.class);
        if (type == 1) {
            intent.putExtra("type", 1);
        }
        return Robolectric.buildActivity(CompanyAuthenActivity.class, intent).setup().get();
    }

    private static void pressBack(Activity activity) {
        // A full key press is sent, down then up, through dispatchKeyEvent as the hardware back
        // key would deliver it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Collects the names of the visible views in fixed order, joined by spaces. For example,
     * licence and failed visible gives "licence failed", and none visible gives an empty string.
     */
    private static String layouts(CompanyAuthenActivity a) {
        List<String> shown = new ArrayList<>();
        View[] views = {a.addLayout, a.zhiZhaoLayout, a.authenFailed, a.auditing, a.commitLayout};
        String[] names = {"add", "licence", "failed", "auditing", "commit"};
        for (int i = 0; i < views.length; i++) {
            if (views[i].getVisibility() == View.VISIBLE) {
                shown.add(names[i]);
            }
        }
        return String.join(" ", shown);
    }
}
