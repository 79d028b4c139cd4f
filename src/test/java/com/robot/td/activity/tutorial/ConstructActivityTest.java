/*
 * Exercises the building-guide list with a GuideServer serving zip files from a temporary folder.
 * Each test starts the server and a ConstructActivity with storage permissions granted and a
 * connected Wi-Fi network. The built-in row opens its detail directly, while the other rows carry
 * a badge until their guide is downloaded after a confirm dialog. zip writes the archives the
 * server serves, and download clicks a row, confirms and waits for the loading overlay to hide.
 * badge reports whether a row still shows its flag bitmap.
 */
package com.robot.td.activity.tutorial;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.robot.td.R;
import com.robot.td.RobotHost;
import com.robot.td.adapter.ConstructPagerAdapter;
import com.robot.td.utils.DownLoadUtils;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import guide.GuideServer;

import static com.robot.td.RobotHost.await;
import static com.robot.td.Screens.click;
import static com.robot.td.Screens.clickDialogButton;
import static com.robot.td.Screens.confirmDialog;
import static com.robot.td.Screens.item;
import static com.robot.td.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The building guides: the built-in one, a download from the stand-in guide server on 127.0.0.1, and failures.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstructActivityTest {
    /**
     * A fresh folder per test holds the guide zips; JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private GuideServer server;
    private ConstructActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; tests build the download address from
        // getPort.
        server = new GuideServer(folder.getRoot(), 0).start();
        Application application = (Application) Utils.getContext();
        // Both storage permissions are granted up front so the screen does not stop at a
        // permission request before downloading.
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is the default here; the last test replaces it with mobile
        // data.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        screen = Robolectric.buildActivity(ConstructActivity.class).setup().get();
        list = (RecyclerView) screen.findViewById(R.id.rv_construct);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes name.zip into the temporary folder with one entry per page under a name/ directory.
     * Each entry holds only four bytes starting like a PNG file, since the tests check file names
     * and order, not image content.
     */
    private void zip(String name, String... pages) throws Exception {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(folder.getRoot(), name + ".zip")));
        for (String page : pages) {
            out.putNextEntry(new ZipEntry(name + "/" + page));
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            out.closeEntry();
        }
        out.close();
    }

    /**
     * A row has its badge only when iv_model_flag shows a BitmapDrawable with a bitmap; any other
     * drawable, or none, counts as no badge.
     */
    private boolean badge(int position) {
        Drawable flag = ((ImageView) item(list, position).findViewById(R.id.iv_model_flag)).getDrawable();
        return flag instanceof BitmapDrawable && ((BitmapDrawable) flag).getBitmap() != null;
    }

    /**
     * The whole download path: click the row, confirm the dialog, then wait for the loading
     * overlay to go away.
     */
    private void download(int position) throws Exception {
        click(item(list, position));
        confirmDialog();
        awaitLoaded();
    }

    private void awaitLoaded() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any visibility but VISIBLE ends the wait, success or failure alike, so callers
                // check the toast or badge afterwards.
                return screen.findViewById(R.id.cl_loading).getVisibility() != View.VISIBLE;
            }
        });
    }

    @Test
    public void theBuiltInGuideOpensWithoutDownload() {
        // Row 0 is built in: it has no badge and opens ConstructDetailActivity at index 0 with no
        // dialog.
        assertEquals(false, badge(0));
        click(item(list, 0));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConstructDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("construct_detail", -1));
    }

    @Test
    public void aDownloadedGuideLosesItsBadgeAndOpensWithItsPagesInOrder() throws Exception {
        // Page names are given out of order and with a non-image file, so the final assert checks
        // ordering and filtering.
        zip("budaoche", "10.png", "2.png", "1.png", "9.png", "readme.txt");
        // DOWNLOAD_URL points downloads at the local server's port.
        SpUtils.putString(DownLoadUtils.DOWNLOAD_URL, "http://127.0.0.1:" + server.getPort());
        assertEquals(true, badge(1));

        download(1);
        assertEquals(false, badge(1));
        ConstructDetailActivity detail = next(screen);
        List<Object> pages = ((ConstructPagerAdapter) ((android.support.v4.view.ViewPager)
                detail.findViewById(R.id.vp_construst)).getAdapter()).data;
        // The unpack directory is taken from the first unpacked file's parent, so the assert does
        // not depend on where DownLoadUtils unpacks.
        String dir = DownLoadUtils.listUnpackedFiles("budaoche")[0].getParent();
        // Pages must come in numeric order 1, 2, 9, 10 (string order would put 10 before 2),
        // without readme.txt, with the use drawable as the last page.
        assertEquals(Arrays.<Object>asList(dir + "/1.png", dir + "/2.png", dir + "/9.png", dir + "/10.png",
                R.drawable.use), pages);
    }

    @Test
    public void aFailedDownloadReportsFailureAndKeepsTheBadge() throws Exception {
        // no address set
        download(2);
        assertEquals(ResUtils.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(true, badge(2));
        // the server has no such guide
        SpUtils.putString(DownLoadUtils.DOWNLOAD_URL, "http://127.0.0.1:" + server.getPort());
        // Clears the earlier toast so the next assert can only see one from the second attempt.
        ShadowToast.reset();
        // The server now answers, but no zip was written for row 2, so this must fail too and
        // start no activity.
        download(2);
        assertEquals(ResUtils.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(true, badge(2));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void onTheRobotsWifiNothingDownloadsAndOnMobileDataOnlyAfterConsent() throws Exception {
        zip("duojiao", "1.png");
        SpUtils.putString(DownLoadUtils.DOWNLOAD_URL, "http://127.0.0.1:" + server.getPort());
        // Starting and stopping a robot puts the app on the robot's Wi-Fi, where a download must
        // end in wifi_not_available.
        RobotHost.stopRobot(RobotHost.startRobot());
        click(item(list, 3));
        // On the robot's network the confirm dialog is followed by another one; its negative
        // button leads to the toast.
        confirmDialog();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ResUtils.getString(R.string.wifi_not_available), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Switches the active network to mobile data.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        click(item(list, 3));
        // On mobile data the first confirm only brings up a consent dialog: the overlay stays
        // invisible and the badge stays until that one is confirmed too.
        confirmDialog();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.cl_loading).getVisibility());
        assertEquals(true, badge(3));
        confirmDialog();
        awaitLoaded();
        assertEquals(false, badge(3));
    }
}
