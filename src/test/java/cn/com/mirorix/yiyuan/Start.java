package cn.com.mirorix.yiyuan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.mirorix.yiyuan.welcome.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README), run on its own, not by the test run: starts the replacement
 * server, launches the manifest's launcher, follows each activity the app starts, going through
 * the guide and the advert as a user would, and prints each screen's class and texts, with a PNG
 * of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void run() throws Exception {
        Host host = new Host();
        new File("target/screens").mkdirs();
        Activity activity = host.launch();
        for (int n = 1; activity != null && n <= 10; n++) {
            show(host, activity, n);
            if (activity instanceof GuideActivity) {
                RecyclerView pages = activity.findViewById(R.id.guid_recycler);
                pages.scrollToPosition(2);
                host.settle();
                View last = pages.getLayoutManager().findViewByPosition(2);
                last.performClick();
            }
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
            activity = host.next(activity);
        }
        host.stop();
    }

    private static void show(Host host, Activity activity, int n) throws Exception {
        System.out.println("== screen " + n + ": " + activity.getClass().getName());
        for (String text : Host.texts(activity)) {
            System.out.println("   " + text);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + String.format("%02d", n) + "_" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   png: " + png.getPath());
    }
}
