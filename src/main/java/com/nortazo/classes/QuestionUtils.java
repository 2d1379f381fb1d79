package com.nortazo.classes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import timber.log.Timber;

public class QuestionUtils {

    public static void setData(String quesTxt, TextView quesTV, WebView questionWV) {

        // Any text holding an inline data: image is rendered as HTML in the WebView; plain text
        // goes to the TextView.
        if (quesTxt.contains("data:image")) {
            questionWV.setVisibility(View.VISIBLE);
            quesTV.setVisibility(View.GONE);
            // loadDataWithBaseURL takes the HTML as it is, so '%' and '#' in the text are not read
            // as URL escapes.
            questionWV.loadDataWithBaseURL(null, quesTxt, "text/html", "utf-8", null);
            questionWV.getSettings().setLoadWithOverviewMode(true);
            questionWV.getSettings().setDomStorageEnabled(true);
        } else {
            questionWV.setVisibility(View.GONE);
            quesTV.setVisibility(View.VISIBLE);
            String text=quesTxt.trim();
            quesTV.setText(Utils.removeTrailingWhiteLines(Utils.fromHtml(text)));
        }
    }

    public static void setOptions(final String optionText, RadioButton radioButton) {
        // Only the first base64 image (PNG, JPEG or any other) is pulled out, drawn beside the
        // label at three times its size, and cut from the text.
        if (optionText.contains("data:image")) {
            Bitmap bitmap;
            String tag_base64_start = ";base64,";
            String tag_end = "\"";
            byte[] imageBytes;
            final int sIndex = optionText.indexOf(tag_base64_start);
            // If there is no ";base64," tag (a data URI not in base64), sIndex is -1 and the
            // substring below starts at the wrong place.
            final int eIndex = optionText.indexOf(tag_end, sIndex + tag_base64_start.length());
            final String encodedImg = optionText.substring(sIndex + tag_base64_start.length(), eIndex);
            imageBytes = Base64.decode(encodedImg, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            // Data that does not decode to a picture leaves the button without one.
            if (bitmap != null) {
                Drawable optionImageDrawable = new BitmapDrawable(radioButton.getContext().getResources(),
                        Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 3, bitmap.getHeight() * 3, false));
                radioButton.setCompoundDrawablesWithIntrinsicBounds(optionImageDrawable, null, null, null);
            }
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
                radioButton.setPadding(40, 0, 0, 0);
            // Example: "<p>A <img src=\"...\"/> B</p>" becomes "<p>A  B</p>"; the "/>" search
            // starts after the data so any '/' inside it is skipped.
            String contentString = optionText.substring(0, optionText.indexOf("<img"))
                    + optionText.substring(optionText.indexOf("/>", eIndex) + 2, optionText.length());
            // An option that is only an image keeps its previous text because setText is skipped.
            if (contentString.equals("<p></p>")) {
                Timber.d("quesText: %s", contentString);
            } else {
                radioButton.setText(Utils.fromHtml(contentString.replace("<p>", "").replace("</p>", "")));
            }
        } else {
            radioButton.setText(Utils.fromHtml(optionText.replace("<p>", "").replace("</p>", "")));
        }

    }
}
