/*
 * Shows a modal choice of background music for a video edit and plays a preview of whichever
 * option is picked. Checking the add-music box enables the radio group, and picking a radio button
 * runs onMusicChecked, which either replaces the single MediaPlayer with one playing the mapped
 * path or stops it. Paths passed to addUserMusic fill up to three user slots by list index.
 * getSelectedMusicPath applies the same id-to-path mapping when the caller reads the result after
 * onConfirm. Playback stops when the dialog stops or the controls are disabled.
 */
package torranix.videoeditor.reverse.ui.videoeditor.editor;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.image.Paths;
import torranix.videoeditor.reverse.service.AssetInstaller;
import torranix.videoeditor.reverse.util.theme.ThemeUtils;

import java.io.IOException;
import java.util.LinkedList;

public class MusicEditorDialog extends Dialog {

    @Bind(R.id.origin_audio)
    CheckBox originAudioCheckBox;

    @Bind(R.id.add_music)
    CheckBox addMusicCheckBox;

    @Bind(R.id.choose_music_textview)
    TextView chooseMusicTextView;
    @Bind(R.id.select_other_button)
    View selectOtherButton;
    @Bind(R.id.select_other_button_textview)
    TextView selectOtherButtonTextView;
    @Bind(R.id.select_other_button_imageview)
    ImageView selectOtherButtonImageView;

    @Bind(R.id.choose_music_radiogroup)
    RadioGroup chooseMusicRadioGroup;
    @Bind(R.id.no_music)
    RadioButton noMusicRadioButton;
    @Bind(R.id.music1)
    RadioButton appMusic1RadioButton;
    @Bind(R.id.music2)
    RadioButton appMusic2RadioButton;
    @Bind(R.id.music3)
    RadioButton userMusic1RadioButton;
    @Bind(R.id.music4)
    RadioButton userMusic2RadioButton;
    @Bind(R.id.music5)
    RadioButton userMusic3RadioButton;

    @Bind(R.id.confirm_button)
    View confirmButton;

    /**
     * Oldest first, with at most three entries; index 0, 1 and 2 back the userMusic1, userMusic2
     * and userMusic3 buttons, so a path's button changes when an older entry is evicted.
     */
    LinkedList<String> userMusicPaths = new LinkedList<>();
    /**
     * The player for the current preview, null until the first playMusic; stopMusic releases it
     * but leaves the reference in place.
     */
    MediaPlayer mediaPlayer;

    public Context context;
    private MusicActionListener actionListener;

    public MusicEditorDialog(Context context) {
        super(context, R.style.dialog);
        initView(context);
    }

    /**
     * Stops any preview once the dialog leaves the screen, so audio does not outlive it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopMusic();
    }

    /**
     * ButterKnife.bind must run right after setContentView, since every listener below is attached
     * to a bound field. The radio-group listener is attached before setControlsEnabled(false), so
     * any check that call makes already goes through onMusicChecked, where stopMusic finds no
     * player and does nothing.
     */
    private void initView(Context context) {
        setContentView(R.layout.dialog_editor_music);
        ButterKnife.bind(this);
        this.context = context;
        AssetInstaller.copyMusicAssets();

        // A no-op listener: CompoundButton toggles its own checked state on click, so the box
        // still flips and isOriginAudioChecked reports it.
        originAudioCheckBox.setOnClickListener(MusicEditorDialog::ignoreClick);
        addMusicCheckBox.setOnCheckedChangeListener(this::onAddMusicChanged);
        selectOtherButton.setOnClickListener(this::onSelectOtherClick);

        confirmButton.setOnClickListener(this::onConfirmClick);

        chooseMusicRadioGroup.setOnCheckedChangeListener(this::onMusicChecked);

        // Touches outside the window do not dismiss the dialog, and the controls stay disabled
        // until add music is checked.
        setCanceledOnTouchOutside(false);
        setControlsEnabled(false);
    }

    void onAddMusicChanged(CompoundButton buttonView, boolean isChecked) {
        setControlsEnabled(isChecked);
    }

    /**
     * Fires only while the row is enabled, since setControlsEnabled disables the row together with
     * the radio buttons.
     */
    final void onSelectOtherClick(View v){
        if(actionListener != null) {
            actionListener.onSelectOther();
        }
    }

    static void ignoreClick(View v) {
    }

    /**
     * Only notifies the listener: the dialog does not dismiss itself, and with no listener set the
     * click has no effect.
     */
    void onConfirmClick(View v) {
        if(actionListener != null) {
            actionListener.onConfirm();
        }
    }

    /**
     * Maps the checked id to a source and previews it. A user slot whose list entry is missing or
     * empty stops playback instead, for example when the third user button is checked while only
     * two paths are stored. An unknown id, including -1 when the group is cleared, also stops
     * playback.
     */
    void onMusicChecked(RadioGroup group, int checkedId) {
        if (checkedId == noMusicRadioButton.getId()) {
            stopMusic();
        } else if (checkedId == appMusic1RadioButton.getId()) {
            playMusic(Paths.internalMusic1Path);
        } else if (checkedId == appMusic2RadioButton.getId()) {
            playMusic(Paths.internalMusic2Path);
        } else if (checkedId == userMusic1RadioButton.getId()) {
            if (userMusicPaths.size() < 1 || TextUtils.isEmpty(userMusicPaths.get(0))) {
                stopMusic();
            } else {
                playMusic(userMusicPaths.get(0));
            }
        } else if (checkedId == userMusic2RadioButton.getId()) {
            if (userMusicPaths.size() < 2 || TextUtils.isEmpty(userMusicPaths.get(1))) {
                stopMusic();
            } else {
                playMusic(userMusicPaths.get(1));
            }
        } else if (checkedId == userMusic3RadioButton.getId()) {
            if (userMusicPaths.size() < 3 || TextUtils.isEmpty(userMusicPaths.get(2))) {
                stopMusic();
            } else {
                playMusic(userMusicPaths.get(2));
            }
        } else {
            stopMusic();
        }
    }

    /**
     * Enabling swaps in the themed next icon and the enabled text color. Disabling first checks
     * the no-music button, so any preview is stopped through onMusicChecked and re-enabling starts
     * from no music rather than the old choice. It then applies the disabled icon and color.
     */
    public void setControlsEnabled(boolean enabled) {
        chooseMusicRadioGroup.setEnabled(enabled);
        selectOtherButton.setEnabled(enabled);
        selectOtherButtonImageView.setEnabled(enabled);

        noMusicRadioButton.setEnabled(enabled);
        appMusic1RadioButton.setEnabled(enabled);
        appMusic2RadioButton.setEnabled(enabled);
        userMusic1RadioButton.setEnabled(enabled);
        userMusic2RadioButton.setEnabled(enabled);
        userMusic3RadioButton.setEnabled(enabled);

        final int textColorTrue = getContext().getResources().getColor(R.color.dialog_text_color_enable_true);
        final int textColorFalse = getContext().getResources().getColor(R.color.dialog_text_color_enable_false);
        if (enabled) {
            selectOtherButtonImageView.setImageResource(ThemeUtils.getAttrResourceId(getContext(), R.attr.theme_ic_dialog_next));
            chooseMusicTextView.setTextColor(textColorTrue);
            noMusicRadioButton.setTextColor(textColorTrue);
            appMusic1RadioButton.setTextColor(textColorTrue);
            appMusic2RadioButton.setTextColor(textColorTrue);
            userMusic1RadioButton.setTextColor(textColorTrue);
            userMusic2RadioButton.setTextColor(textColorTrue);
            userMusic3RadioButton.setTextColor(textColorTrue);
            selectOtherButtonTextView.setTextColor(textColorTrue);
        } else {
            chooseMusicRadioGroup.check(noMusicRadioButton.getId());
            selectOtherButtonImageView.setImageResource(R.drawable.ic_dialog_next_disable);
            chooseMusicTextView.setTextColor(textColorFalse);
            noMusicRadioButton.setTextColor(textColorFalse);
            appMusic1RadioButton.setTextColor(textColorFalse);
            appMusic2RadioButton.setTextColor(textColorFalse);
            userMusic1RadioButton.setTextColor(textColorFalse);
            userMusic2RadioButton.setTextColor(textColorFalse);
            userMusic3RadioButton.setTextColor(textColorFalse);
            selectOtherButtonTextView.setTextColor(textColorFalse);
        }
    }

    /**
     * Empty paths and paths already stored are ignored, but the buttons are refreshed either way.
     * Example: adding D to [A, B, C] gives [A, B, C, D], then remove(0) leaves [B, C, D].
     */
    public void addUserMusic(String path) {
        // keep at most the three most recently added paths
        if (!TextUtils.isEmpty(path) && !userMusicPaths.contains(path)) {
            userMusicPaths.add(path);
            if (userMusicPaths.size() > 3) {
                userMusicPaths.remove(0);
            }
        }
        refreshUserMusicButtons();
    }

    /**
     * Shows and labels one button per stored path, and hides the second and third buttons when
     * their entries are absent. Each label is the path from its last slash onward, so
     * /sdcard/Music/song.mp3 shows as /song.mp3. This method only ever makes the first user button
     * visible and never hides it.
     */
    private void refreshUserMusicButtons() {
        for (int i = 0; i < userMusicPaths.size(); i++) {
            switch (i) {
                case 0:
                    userMusic1RadioButton.setVisibility(View.VISIBLE);
                    userMusic1RadioButton.setText(userMusicPaths.get(i).substring(userMusicPaths.get(i).lastIndexOf("/")));
                    break;
                case 1:
                    userMusic2RadioButton.setVisibility(View.VISIBLE);
                    userMusic2RadioButton.setText(userMusicPaths.get(i).substring(userMusicPaths.get(i).lastIndexOf("/")));
                    break;
                case 2:
                    userMusic3RadioButton.setVisibility(View.VISIBLE);
                    userMusic3RadioButton.setText(userMusicPaths.get(i).substring(userMusicPaths.get(i).lastIndexOf("/")));
                    break;
            }
        }
        if (userMusicPaths.size() <= 2) {
            userMusic3RadioButton.setVisibility(View.GONE);
        }
        if (userMusicPaths.size() <= 1) {
            userMusic2RadioButton.setVisibility(View.GONE);
        }

    }

    /**
     * Any exception thrown while showing the window is logged under the tag DialogFactory and not
     * rethrown, so the caller continues as if show had returned.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception ex) {
            Log.e("DialogFactory", "", ex);
        }
    }

    public boolean isOriginAudioChecked() {
        return originAudioCheckBox.isChecked();
    }

    /**
     * Returns null when add music is unchecked, when no music is picked, or when the picked user
     * slot has no stored path. Otherwise it returns the same path onMusicChecked would preview,
     * read from the list at the time of the call.
     */
    public String getSelectedMusicPath() {
        if (addMusicCheckBox.isChecked()) {
            final int checkedRadioButtonId = chooseMusicRadioGroup.getCheckedRadioButtonId();
            if (checkedRadioButtonId == noMusicRadioButton.getId()) {
                return null;
            } else if (checkedRadioButtonId == appMusic1RadioButton.getId()) {
                return Paths.internalMusic1Path;
            } else if (checkedRadioButtonId == appMusic2RadioButton.getId()) {
                return Paths.internalMusic2Path;
            } else if (checkedRadioButtonId == userMusic1RadioButton.getId()) {
                if (userMusicPaths.size() < 1 || TextUtils.isEmpty(userMusicPaths.get(0))) {
                    return null;
                } else {
                    return userMusicPaths.get(0);
                }
            } else if (checkedRadioButtonId == userMusic2RadioButton.getId()) {
                if (userMusicPaths.size() < 2 || TextUtils.isEmpty(userMusicPaths.get(1))) {
                    return null;
                } else {
                    return userMusicPaths.get(1);
                }
            } else if (checkedRadioButtonId == userMusic3RadioButton.getId()) {
                if (userMusicPaths.size() < 3 || TextUtils.isEmpty(userMusicPaths.get(2))) {
                    return null;
                } else {
                    return userMusicPaths.get(2);
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Stops and releases the previous player first, so only one preview plays at a time. Only
     * IOException is handled here; other exceptions propagate to the caller.
     */
    private void playMusic(String path) {
        stopMusic();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            // prepare() blocks the calling thread until the file is ready. If the path cannot be
            // opened, the player is released and nothing plays.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            mediaPlayer.release();
        }
    }

    /**
     * Any exception from stop or release is discarded. The reference is kept after release, so a
     * later call reaches stop on a released player, and that failure is swallowed here too.
     */
    private void stopMusic() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        if (backListener != null) {
            backListener.onBack();
        }
        super.onBackPressed();
    }

    private BackPressedListener backListener;

    public void setActionListener(MusicActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface MusicActionListener{
        void onSelectOther();

        void onConfirm();
    }

    public interface BackPressedListener {
        void onBack();
    }
}
