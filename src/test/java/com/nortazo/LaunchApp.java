/*
 * Resolves the launcher activity declared for the app's own package, builds it under Robolectric
 * with native graphics, and passes its decor view to two static helpers. capture renders the
 * laid-out tree into a PNG file, and texts walks the same tree depth-first to collect visible
 * text; neither keeps any state.
 */
package com.nortazo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command (mvn test -Dtest=LaunchApp): starts the manifest's launcher activity,
 * writes target/screens/<activity>.png and prints the texts on screen. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Restricting the intent to the app's package keeps launcher activities of other installed
        // packages out of the match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The intent is made explicit for the resolved component, and setup() drives the activity
        // through create, start and resume, so its layout exists before capture.
        Activity activity = Robolectric.buildActivity(type, main.setClassName(launcher.activityInfo.packageName,
                launcher.activityInfo.name)).setup().get();
        System.out.println("Screen " + type.getName() + " written to " + capture(activity.getWindow().getDecorView(), type.getSimpleName()));
        System.out.print(texts(activity.getWindow().getDecorView()));
    }

    /** Lays the view out on a 1080x1920 screen and writes it to target/screens/name.png. */
    public static File capture(View root, String name) throws IOException {
        // EXACTLY specs force the root to 1080x1920 whatever size it asks for, and layout has to
        // follow measure before the tree can be drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream even when compress throws; PNG is lossless, so the
        // quality of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts of the visible TextViews (buttons included), one a line. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // A view that is not visible returns before its children are examined, so a hidden
        // container hides all the text inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Empty texts are skipped so blank labels add no empty lines; Button extends TextView,
        // which is how buttons are included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        // Children are visited in order, giving depth-first output: a layout holding a title Quiz
        // and then a button Start yields Quiz, newline, Start, newline.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
