/*
 * Shows one multiple-choice question with up to five radio options and reports the picked option
 * to the host. newInstance stores the question, the starting choice and its position. onCreateView
 * finds the views, fills the description and options from the question, checks the button matching
 * the saved response, and only then installs the radio listener. A description with an inline
 * base64 image goes to a WebView, and option images are decoded into the button's left drawable.
 * Each change of checked button calls the host's onItemSelected with the position and a choice
 * from 1 to 5.
 */
package com.nortazo.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.nortazo.R;
import com.nortazo.classes.Utils;
import com.nortazo.model.Question;

import timber.log.Timber;

public class QuestionFragment extends Fragment {

    public int choice, position;
    public OnItemSelectedListener listener;
    public TextView textViewQuestion, textViewQuestionNumberIcon;
    public AppCompatRadioButton[] radioButtonOptions;
    public RadioGroup radioGroup;
    public Question question;
    public WebView webViewQuestion;

    /**
     * choice starts at 0 and is replaced by the argument value in initData.
     */
    public QuestionFragment() {
        choice = 0;
    }

    public static QuestionFragment newInstance(Question question, int choice, int position) {
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        args.putInt("choice", choice);
        args.putInt("position", position);
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * HTML containing an inline "data:image" source is loaded into the WebView with no base URL,
     * and the text view is hidden. Other HTML is trimmed, converted to styled text without
     * trailing blank lines, and shown in the text view instead.
     */
    private void description(String descriptionHtml) {

        if (descriptionHtml.contains("data:image")) {
            webViewQuestion.setVisibility(View.VISIBLE);
            textViewQuestion.setVisibility(View.GONE);
            webViewQuestion.loadDataWithBaseURL(null, descriptionHtml, "text/html", "utf-8", null);
            webViewQuestion.getSettings().setLoadWithOverviewMode(true);
        } else {
            descriptionHtml = descriptionHtml.trim();
            textViewQuestion.setText(Utils.removeTrailingWhiteLines(Utils.fromHtml(descriptionHtml)));
            webViewQuestion.setVisibility(View.GONE);
            textViewQuestion.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        question = bundle.getParcelable("question");
        choice = bundle.getInt("choice");
        position = bundle.getInt("position");

        // A missing question only shows an error toast, leaving the views unfilled.
        if (question != null) {
            setUpQuestions();

            // The saved response picks a button: "1" checks the first and "5" the fifth. "0"
            // (opened but unanswered) and any other value leave all five unchecked. The response
            // must not be null, since switching on a null String throws.
            switch (question.getUserResponse()) {
                case "1":
                    radioButtonOptions[0].setChecked(true);
                    radioButtonOptions[1].setChecked(false);
                    radioButtonOptions[2].setChecked(false);
                    radioButtonOptions[3].setChecked(false);
                    radioButtonOptions[4].setChecked(false);
                    break;
                case "2":
                    radioButtonOptions[0].setChecked(false);
                    radioButtonOptions[1].setChecked(true);
                    radioButtonOptions[2].setChecked(false);
                    radioButtonOptions[3].setChecked(false);
                    radioButtonOptions[4].setChecked(false);
                    break;
                case "3":
                    radioButtonOptions[0].setChecked(false);
                    radioButtonOptions[1].setChecked(false);
                    radioButtonOptions[2].setChecked(true);
                    radioButtonOptions[3].setChecked(false);
                    radioButtonOptions[4].setChecked(false);
                    break;
                case "4":
                    radioButtonOptions[0].setChecked(false);
                    radioButtonOptions[1].setChecked(false);
                    radioButtonOptions[2].setChecked(false);
                    radioButtonOptions[3].setChecked(true);
                    radioButtonOptions[4].setChecked(false);
                    break;
                case "5":
                    radioButtonOptions[0].setChecked(false);
                    radioButtonOptions[1].setChecked(false);
                    radioButtonOptions[2].setChecked(false);
                    radioButtonOptions[3].setChecked(false);
                    radioButtonOptions[4].setChecked(true);
                    break;
                case "0":
                    radioButtonOptions[0].setChecked(false);
                    radioButtonOptions[1].setChecked(false);
                    radioButtonOptions[2].setChecked(false);
                    radioButtonOptions[3].setChecked(false);
                    radioButtonOptions[4].setChecked(false);
                    break;
                default:
                    Timber.d("initData:  switch default:");
                    radioButtonOptions[0].setChecked(false);
                    radioButtonOptions[1].setChecked(false);
                    radioButtonOptions[2].setChecked(false);
                    radioButtonOptions[3].setChecked(false);
                    radioButtonOptions[4].setChecked(false);
                    break;
            }
        } else {
            Toast.makeText(getActivity(), R.string.error_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The five options live in a fixed array, index 0 to 4 matching choices 1 to 5.
     */
    private void initViews(View view) {
        textViewQuestion = view.findViewById(R.id.textViewQuestion);
        radioButtonOptions = new AppCompatRadioButton[5];
        radioButtonOptions[0] = view.findViewById(R.id.radioButton11);
        radioButtonOptions[1] = view.findViewById(R.id.radioButton22);
        radioButtonOptions[2] = view.findViewById(R.id.radioButton33);
        radioButtonOptions[3] = view.findViewById(R.id.radioButton44);
        radioButtonOptions[4] = view.findViewById(R.id.radioButton55);
        radioGroup = view.findViewById(R.id.radioGroup);
        webViewQuestion = view.findViewById(R.id.webView);
        textViewQuestionNumberIcon = view.findViewById(R.id.textViewQuestionNoIcon);
    }

    /**
     * Options 1 to 4 are always shown and must be non-null. The fifth button is hidden when its
     * text is null or empty.
     */
    private void setUpQuestions() {
        description(question.getQuesDescription());
        showOption(question.getOption1(), 0);
        showOption(question.getOption2(), 1);
        showOption(question.getOption3(), 2);
        showOption(question.getOption4(), 3);
        if (question.getOption5() != null && !question.getOption5().isEmpty()) {
            showOption(question.getOption5(), 4);
        } else {
            radioButtonOptions[4].setVisibility(View.GONE);
        }

        // The number label is 1-based: position 0 is formatted as question 1 through the
        // question_number string.
        textViewQuestionNumberIcon.setText(String.format(getResources().getString(R.string.question_number), position + 1));
    }

    private void showOption(String option, int index) {
        String text;
        // Option HTML with a base64 image (PNG, JPEG or any other) is split: the image goes to the
        // button's left drawable, and the text around the <img .../> tag becomes the label.
        if (option.contains("data:image")) {
            // The option must hold an <img .../> tag whose src contains ";base64," followed by a
            // closing quote, since both the image bytes and the label are cut at these markers.
            String base64Marker = ";base64,";
            // The payload starts right after ";base64," and runs to the next double quote, which
            // closes the src attribute.
            int startIndex = option.indexOf(base64Marker) + base64Marker.length();
            int endIndex = option.indexOf("\"", startIndex);
            byte[] decodedString = Base64.decode(option.substring(startIndex, endIndex), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            // The bitmap is scaled up 3x without filtering; for example, a 20x10 image becomes
            // 60x30. Data that does not decode leaves the button without a picture.
            if (decodedByte != null) {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(decodedByte, decodedByte.getWidth() * 3, decodedByte.getHeight() * 3, false));
                radioButtonOptions[index].setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            // On API 18 and lower the button gets 40 pixels of left padding; newer versions keep
            // the layout's padding.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                radioButtonOptions[index].setPadding(40, 0, 0, 0);
            }
            // The label is the HTML before "<img" joined with what follows the first "/>" after
            // the payload, with +2 skipping "/>" itself. For example, <p>A <img
            // src="data:image/png;base64,..."/> B</p> gives <p>A  B</p>.
            text = option.substring(0, option.indexOf("<img"))
                    + option.substring(option.indexOf("/>", endIndex) + 2, option.length());
            // An option that was only an image leaves exactly "<p></p>", and then no label is set
            // on the button.
            if (text.equals("<p></p>")) {
                Timber.d("textEmpty: %s", text);
            } else {
                // Paragraph tags are stripped before conversion, so fromHtml adds no paragraph
                // breaks around the label.
                radioButtonOptions[index].setText(Utils.removeTrailingWhiteLines(Utils.fromHtml(text.replace("<p>", "").replace("</p>", ""))));
            }
        } else {
            radioButtonOptions[index].setText(Utils.removeTrailingWhiteLines(Utils.fromHtml(option.replace("<p>", "").replace("</p>", ""))));
        }
    }

    @Override
    public void onAttach(Context context) {
        try {
            // The host context must implement OnItemSelectedListener; anything else fails at
            // attach with a message naming the context.
            listener = (OnItemSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnItemSelectedListener");
        }
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        // initViews runs first because initData fills these views. setListener runs last, so
        // checking the saved answer in initData does not report a selection back to the host.
        initViews(view);
        initData();
        setListener();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void setListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Button ids map to choices 1 to 5. An unmatched id shows a toast and keeps the
                // previous choice, which is still reported below.
                switch (i) {
                    case R.id.radioButton11:
                        choice = 1;
                        break;
                    case R.id.radioButton22:
                        choice = 2;
                        break;
                    case R.id.radioButton33:
                        choice = 3;
                        break;
                    case R.id.radioButton44:
                        choice = 4;
                        break;
                    case R.id.radioButton55:
                        choice = 5;
                        break;
                    default:
                        Toast.makeText(getActivity(), "No id match ", Toast.LENGTH_SHORT).show();
                        break;
                }
                // Every change of checked button is reported with this fragment's position, so the
                // host can tell which question the answer belongs to.
                listener.onItemSelected(position, choice);
            }
        });
    }

    /**
     * Implemented by the host to receive answers. position is 0-based, and choice is 1 to 5 for a
     * checked option.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, int choice);
    }
}
