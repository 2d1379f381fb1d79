/*
 * Displays one multiple-choice question and tracks time spent on it. The description goes to a
 * TextView, or to a WebView when it contains an embedded data:image. Up to five options become
 * radio buttons, and base64 images inside them are decoded into drawables. onCreateView runs
 * initViews, then initData (reads arguments, fills the views, checks the saved response), then
 * setListener. Choosing an option sends the position and option key to the host through
 * OnOptionSelectedListener. onResume seeds quesTime from the question and starts a timer that adds
 * 1000 ms per tick while resumed. onPause cancels the timer and reports the total through
 * onQuestionPausedListener, so the host must implement both interfaces.
 */
package com.nortazo.flt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spanned;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.nortazo.R;
import com.nortazo.classes.Utils;
import com.nortazo.model.Question;

import timber.log.Timber;

public class QuestionFragment extends Fragment {
    public WebView webViewQuestion;
    public TextView textViewQuestion, textViewQuestionNumberIcon;
    public RadioGroup radioGroup;
    public AppCompatRadioButton[] radioButtonOptions;
    /**
     * Replaced by the "choice" argument in initData, and later by the selected option's key.
     */
    public String choice = "0";


    public Question question;
    public int position;
    //for answer selection listener
    public OnOptionSelectedListener listener;
    //for screen pause listener
    public onQuestionPausedListener timeListener;
    public QuestionTimer questionTimer;
    /**
     * Milliseconds counted on this question, seeded from the question's stored time on every
     * resume.
     */
    public long quesTime;
    /**
     * When true, the timer reports the running total on every tick, not only on pause.
     */
    public boolean isLastQuestion = false;

    @Override
    public void onAttach(Context context) {

        try {
            // Both casts must succeed, so the host context has to implement both listener
            // interfaces.
            listener = (OnOptionSelectedListener) context;
            timeListener = (onQuestionPausedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnItemSelectedListener");
        }
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_question, container, false);
        // The views must exist before initData fills them. setListener runs last because checking
        // a radio button fires the group's listener. Attaching it earlier would report the
        // restored response as a new selection.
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

    @Override
    public void onPause() {
        Timber.d("onPause");
        // The timer is created in onResume, which always runs before onPause. The host gets the
        // position and the milliseconds counted so far.
        questionTimer.cancel();
        timeListener.onQuestionPaused(position, quesTime);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Timber.d("onResume %s", question.getQuesId());

        // A stored time string is parsed as a long, so a non-numeric value throws
        // NumberFormatException. This fragment never writes quesTime back into question, so each
        // resume starts from the value question holds.
        if (question.getQuesTime() != null && !question.getQuesTime().isEmpty()) {
            quesTime = Long.parseLong(question.getQuesTime());
        } else {
            quesTime = 0L;
        }

        Timber.d("questime: %d", quesTime);

        if (questionTimer != null) {
            questionTimer.start();
        } else {
            // 1,000,000 ms is 1000 one-second ticks. Calling start on an existing timer restarts
            // the full countdown.
            questionTimer = new QuestionTimer(1000000, 1000);
            questionTimer.start();
        }
    }


    private void description(String htmlText) {
        // Any description containing "data:image" is loaded unchanged into the WebView with a null
        // base URL. Otherwise it is parsed into text with trailing blank lines removed.
        if (htmlText.contains("data:image")) {
            webViewQuestion.setVisibility(View.VISIBLE);
            textViewQuestion.setVisibility(View.GONE);
            webViewQuestion.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);
            webViewQuestion.getSettings().setLoadWithOverviewMode(true);
        } else {
            Spanned htmlDescription = Utils.fromHtml(htmlText.trim());
            htmlDescription = Utils.removeTrailingWhiteLines(htmlDescription);

            textViewQuestion.setText(htmlDescription);
            webViewQuestion.setVisibility(View.GONE);
            textViewQuestion.setVisibility(View.VISIBLE);
        }
    }

    private void initViews(View view) {
        textViewQuestion = view.findViewById(R.id.textViewQuestion);
        // Indices 0 to 4 match options 1 to 5 and responses "1" to "5".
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

    public static QuestionFragment newInstance(Question question, String userResponse, int position, boolean isLastQuestion) {
        Bundle args = new Bundle();

        args.putParcelable("question", question);
        args.putString("choice", userResponse);
        args.putInt("position", position);
        args.putBoolean("is_last_question", isLastQuestion);
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        Bundle argument = getArguments();
        question = argument.getParcelable("question");
        choice = argument.getString("choice");
        position = argument.getInt("position");
        isLastQuestion = argument.getBoolean("is_last_question");

        if (question != null) {
            setUpQuestions();

            // The switch uses the question's own response, not the "choice" argument, and that
            // response must not be null. A response "n" from "1" to "5" checks button n−1. For
            // example, "3" checks index 2. "0" and any other value leave all five unchecked.
            switch (question.getUserResponse()) {
                case "0":
                    radioButtonOptions[0].setChecked(false);
                    radioButtonOptions[1].setChecked(false);
                    radioButtonOptions[2].setChecked(false);
                    radioButtonOptions[3].setChecked(false);
                    radioButtonOptions[4].setChecked(false);
                    break;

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

                default:
                    Timber.d("initData:  switch default:");
                    radioButtonOptions[0].setChecked(false);
                    radioButtonOptions[1].setChecked(false);
                    radioButtonOptions[2].setChecked(false);
                    radioButtonOptions[3].setChecked(false);
                    radioButtonOptions[4].setChecked(false);
            }
        } else {
            Toast.makeText(getActivity(), R.string.error_msg, Toast.LENGTH_SHORT).show();
        }
    }


    private void setListener() {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked button id to that option's key. In the default branch a toast is
            // shown and the listener still runs with the previous choice.
            switch (checkedId) {
                case R.id.radioButton11:
                    choice = question.getOption1Key();
                    break;

                case R.id.radioButton22:
                    choice = question.getOption2Key();

                    break;

                case R.id.radioButton33:
                    choice = question.getOption3Key();
                    break;

                case R.id.radioButton44:
                    choice = question.getOption4Key();


                    break;

                case R.id.radioButton55:
                    choice = question.getOption5Key();
                    break;

                default:
                    Toast.makeText(getActivity(), "No id match ", Toast.LENGTH_SHORT).show();
            }
            // The reported value is the option key from Question, not the button index.
            listener.onOptionSelected(position, choice);
        });
    }

    private void setUpQuestions() {

        description(question.getQuesDescription());
        // Options 1 to 4 are always shown and must not be null. Option 5 is hidden when null or
        // empty.
        showOption(question.getOption1(), 0);
        showOption(question.getOption2(), 1);
        showOption(question.getOption3(), 2);
        showOption(question.getOption4(), 3);
        if (question.getOption5() == null || question.getOption5().isEmpty()) {
            radioButtonOptions[4].setVisibility(View.GONE);
        } else {
            showOption(question.getOption5(), 4);
        }
        // The question number shown is one-based.
        textViewQuestionNumberIcon.setText(String.format(getResources().getString(R.string.question_number), position + 1));
    }


    private void showOption(String option, int index) {

        if (option.contains("data:image")) {
            // The data starts after ";base64," (after image/png, image/jpeg or any other type) and
            // must end at a double quote.
            int startIndex = option.indexOf(";base64,") + ";base64,".length();
            // The image source must end in a double quote after the data; otherwise indexEnd is −1
            // and substring throws.
            int indexEnd = option.indexOf("\"", startIndex);
            String bs64String = option.substring(startIndex, indexEnd);

            // Text that is not valid base64 makes Base64.decode throw IllegalArgumentException.
            byte[] decodedString = Base64.decode(bs64String, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            // The decoded image is drawn at three times its width and height; a 20x10 image
            // becomes 60x30. Data that does not decode leaves the button without a picture.
            if (decodedByte != null) {
                decodedByte = Bitmap.createScaledBitmap(decodedByte, decodedByte.getWidth() * 3, decodedByte.getHeight() * 3, false);
                BitmapDrawable bd = new BitmapDrawable(getResources(), decodedByte);
                radioButtonOptions[index].setCompoundDrawablesWithIntrinsicBounds(bd, null, null, null);
            }

            // On API level 18 and lower, the button gets 40 px of left padding next to the
            // drawable.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                radioButtonOptions[index].setPadding(40, 0, 0, 0);
            }

            // Only the first img tag is cut out: the text before "<img" is joined to the text
            // after the first "/>" past the data. For example, "<p>A<img src=\"data:…\"/>B</p>"
            // becomes "<p>AB</p>".
            String textBeforeImage = option.substring(0, option.indexOf("<img"));
            String textAfterImage = option.substring(option.indexOf("/>", indexEnd) + 2, option.length());

            String optionText = textBeforeImage + textAfterImage;

            // "<p></p>" means the option is only an image, so no text is set. Otherwise the
            // paragraph tags are stripped before parsing so the label has no paragraph spacing.
            if (optionText.equals("<p></p>")) {
                Timber.d("textEmpty: %s", optionText);
            } else {
                Spanned htmlOption = Utils.fromHtml(optionText.replace("<p>", "").replace("</p>", ""));
                htmlOption = Utils.removeTrailingWhiteLines(htmlOption);

                radioButtonOptions[index].setText(htmlOption);
            }


        } else {
            // Paragraph tags are removed so the text sits on the button without paragraph margins.
            Spanned htmlOption = Utils.fromHtml(option.replace("<p>", "").replace("</p>", ""));
            htmlOption = Utils.removeTrailingWhiteLines(htmlOption);

            radioButtonOptions[index].setText(htmlOption);
        }
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position, String userResponse);
    }

    public interface onQuestionPausedListener {
        void onQuestionPaused(int position, long quesTime);
    }


    /**
     * The timer reads and writes the enclosing fragment's quesTime, position and isLastQuestion.
     */
    public class QuestionTimer extends CountDownTimer {

        public QuestionTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long milliSeconds) {
            // Ticks count only while the fragment is RESUMED, and each counted tick adds exactly
            // 1000 ms.
            if ((getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)) {
                quesTime += 1000;
            }

            if (isLastQuestion) {
                // For the last question, the host receives the running total every second.
                timeListener.onQuestionPaused(position, quesTime);
            }
        }

        @Override
        public void onFinish() {
            // Once 1000 seconds have passed, counting stops until the next onResume starts the
            // timer again.
            questionTimer.cancel();
        }
    }
}
