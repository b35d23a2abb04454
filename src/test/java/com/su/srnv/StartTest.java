/*
 * Walks the start-up chain one activity at a time: the consent page built from the package's
 * launcher intent, then the splash it starts, then the main screen the splash starts. Each
 * activity is built from the intent its predecessor recorded. Consent is kept under the contract
 * pref: once it is stored, the consent page moves on by itself, and with the goto extra set to
 * false it only shows its agreement links. Native graphics mode lets the main screen be drawn into
 * a real PNG.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.su.srnv.contract.ContractActivity;
import com.su.srnv.contract.ContractDetailActivity;
import com.su.srnv.main.activity.MainActivity;
import com.su.srnv.main.activity.SplashActivity;

import app.prefs.SharedPrefs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The start, from the launcher intent to the novel list. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    private Intent launcherIntent() {
        // Asserting non-null makes a manifest without a launcher activity fail here, rather than
        // later with a null intent.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void agreeingGoesThroughSplashToNovelList() throws Exception {
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, launcherIntent()).setup().get();
        // Agreeing stores consent, starts the splash and finishes the consent page.
        contract.findViewById(R.id.agree).performClick();
        assertTrue(SharedPrefs.getBoolean(context, "contract"));
        Intent toSplash = shadowOf(contract).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        assertTrue(contract.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        // The splash has already started the main screen by the end of setup, with no click
        // needed.
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        idle();
        MainActivity main = controller.get();
        RecyclerView list = main.findViewById(R.id.recycler);
        assertNotNull(list);
        // The list is empty and the tab bar hidden, unlike the four tabs shown once happy is
        // stored on.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.tabLayout).getVisibility());
        saveScreenshot(main.getWindow().getDecorView(), new File("target/screenshots/main.png"));
    }

    @Test
    public void storedConsentPassesStraightOn() {
        SharedPrefs.putBoolean(context, "contract", true);
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, launcherIntent()).setup().get();
        Intent next = shadowOf(contract).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agreementsOpenTheirPage() {
        Intent showOnly = new Intent(context, ContractActivity.class).putExtra("goto", false);
        // Consent is stored, yet goto false keeps the page open with the agree button hidden.
        SharedPrefs.putBoolean(context, "contract", true);
        ContractActivity contract = Robolectric.buildActivity(ContractActivity.class, showOnly).setup().get();
        assertEquals(View.GONE, contract.findViewById(R.id.agree).getVisibility());
        assertFalse(contract.isFinishing());

        contract.findViewById(R.id.user).performClick();
        Intent user = shadowOf(contract).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("用户协议.html", user.getStringExtra("target"));
        ContractDetailActivity detail = Robolectric.buildActivity(ContractDetailActivity.class, user).setup().get();
        // The detail page loads the page named by target as data with a base URL, so the loaded
        // text holds 用户协议.
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("用户协议"));

        contract.findViewById(R.id.secret).performClick();
        assertEquals("隐私协议.html", shadowOf(contract).getNextStartedActivity().getStringExtra("target"));
    }

    /**
     * Measures and lays the view out at exactly 1080 by 1920, draws it into an ARGB bitmap of the
     * same size and writes it as PNG after creating the folder; the quality of 100 has no effect
     * because PNG is lossless.
     */
    private static void saveScreenshot(View view, File file) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
