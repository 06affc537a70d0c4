package torranix.videoeditor.reverse.ui.videoeditor.editor;

import android.widget.RadioGroup;

/**
 * Passes the group and the newly checked id to the dialog's onMusicChecked. The dialog field
 * is final, so a listener always serves the dialog it was created for.
 */
final class MusicEditorRadioListener implements RadioGroup.OnCheckedChangeListener {
  private final MusicEditorDialog dialog;

  private MusicEditorRadioListener(MusicEditorDialog dialog) {
    this.dialog = dialog;
  }

  public static RadioGroup.OnCheckedChangeListener create(MusicEditorDialog dialog) {
    return new MusicEditorRadioListener(dialog);
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    dialog.onMusicChecked(radioGroup, checkedId);
  }
}
