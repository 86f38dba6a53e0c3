package server;

import static in.mc.recruit.ScreenSupport.texts;
import static in.mc.recruit.ScreenSupport.waitFor;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import in.mc.recruit.R;
import in.mc.recruit.main.business.joblook.ResumeDetailLookViewPagerActivity;
import in.mc.recruit.main.business.userresumedetail.ResumeDetailFragment;
import in.mc.recruit.splash.UserInfoModel;
import unnamed.AppConfig2;

@RunWith(RobolectricTestRunner.class)
public class RdaSmokeTmpTest {
    Backend b;

    @Before
    public void up() throws Exception {
        b = Backend.start();
        AppConfig2.token = "company-token";
        AppConfig2.userInfo = new UserInfoModel();
    }

    @After
    public void down() {
        b.stop();
    }

    ResumeDetailLookViewPagerActivity open(int[] cv, int[] daily, int[] jv) {
        Intent it = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ResumeDetailLookViewPagerActivity.class);
        it.putExtra("companycvids", cv);
        if (daily != null) it.putExtra("dailyids", daily);
        if (jv != null) it.putExtra("jobviewids", jv);
        return Robolectric.buildActivity(ResumeDetailLookViewPagerActivity.class, it).setup().get();
    }

    ResumeDetailFragment page(ResumeDetailLookViewPagerActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ResumeDetailFragment) return (ResumeDetailFragment) f;
        }
        return null;
    }

    @Test
    public void flow() {
        ResumeDetailLookViewPagerActivity a = open(new int[]{401, 402}, null, null);
        waitFor("load", () -> page(a) != null && page(a).getResumeModel() != null);
        ResumeDetailFragment f = page(a);
        System.out.println("TEXTS " + texts(f.getView()));
        System.out.println("HEADER " + ((TextView) a.findViewById(R.id.resumeHeaderState)).getText());
        // collect
        f.getView().findViewById(R.id.collectLayoutOne).performClick(); tick();
        waitFor("collect", () -> f.getResumeModel().getCollectionYN() == 1);
        // download -> 101
        f.getView().findViewById(R.id.downLoadResume).performClick(); tick();
        waitFor("101", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        System.out.println("DIALOG after 101 shown");
        JsonObject u = b.users.get("company-token");
        u.addProperty("verifystatus", 1);
        u.addProperty("resumepoint", 1);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        f.getView().findViewById(R.id.downLoadResume).performClick(); tick();
        waitFor("contact", () -> ((android.support.v7.app.AlertDialog) latestAlert()) != null);
        ((android.support.v7.app.AlertDialog) latestAlert()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); tick();
        waitFor("downloaded", () -> f.getResumeModel().getDisplay() == 2);
        System.out.println("TEXTS2 " + texts(f.getView()) + " points=" + u.get("resumepoint"));
        // mark
        f.getView().findViewById(R.id.signState).performClick(); tick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.status2).performClick(); tick();
        waitFor("marked", () -> "待面试".equals(f.getResumeModel().getSignstr()));
        f.getView().findViewById(R.id.signState).performClick(); tick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.status2).performClick(); tick();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        // chat
        f.getView().findViewById(R.id.sendIMTwo).performClick(); tick();
        System.out.println("TOAST/dialog after chat unverified-userinfo: " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        AppConfig2.userInfo.setVerifystatus(1);
        f.getView().findViewById(R.id.sendIMTwo).performClick(); tick();
        waitFor("chat", () -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        System.out.println("STARTED " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }

    static void tick() { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); }

    static android.app.Dialog latestAlert() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d instanceof android.support.v7.app.AlertDialog && d.isShowing() ? d : null;
    }
}
