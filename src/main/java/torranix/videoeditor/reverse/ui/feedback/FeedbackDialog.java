/*
 * Shows a two-button dialog with the feedback layout and forwards each button tap to a
 * FeedbackActionListener, which decides what happens next, since the buttons never dismiss the
 * dialog themselves. Tapping outside cancels it, and a failing show is logged instead of thrown. A
 * static helper opens an email chooser prefilled with a feedback subject.
 */
package torranix.videoeditor.reverse.ui.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import torranix.videoeditor.reverse.R;

public class FeedbackDialog extends Dialog {
    @Bind(R.id.feedback_button)
    View feedbackButton;
    @Bind(R.id.cancel_button)
    View cancelButton;

    private BackPressedListener backPressedListener;
    private FeedbackActionListener feedbackListener;
    public Context context;

    public FeedbackDialog(Context context) {
        super(context, R.style.dialog);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.dialog_feedback);
        // Binding must follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        this.context = context;
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFeedbackClicked(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked(v);
            }
        });
        setCanceledOnTouchOutside(true);
    }


    private void onFeedbackClicked(View v) {
        if (feedbackListener != null) {
            feedbackListener.onFeedback();
        }
    }

    private void onCancelClicked(View v) {
        if (feedbackListener != null) {
            feedbackListener.onCancel();
        }
    }

    @Override
    public void show() {
        // An exception from super.show() is logged and swallowed, so the caller continues and the
        // dialog simply stays hidden.
        try {
            super.show();
        } catch (Exception e) {
            Log.e("DialogFactory", "", e);
        }
    }


    public static void sendFeedbackEmail(Context context) {
        if (context != null) {
            Uri uri = Uri.fromParts("mailto", "help@mail.example", null);

            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email; a null
            // context sends nothing.
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[" + "Reverse"+ " "+ "Feedback" + "]");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "");
            context.startActivity(Intent.createChooser(sendIntent, "Send email..."));
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedListener != null) {
            backPressedListener.onBackRequested();
        }
        // The listener is told first; the default handling then cancels the dialog.
        super.onBackPressed();
    }


    public void setFeedbackListener(FeedbackActionListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }


    /**
     * 回调接口
     *
     */
    public interface FeedbackActionListener {
        public void onFeedback();

        public void onCancel();
    }

    public interface BackPressedListener {
        public void onBackRequested();
    }


}
