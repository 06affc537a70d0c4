package torranix.videoeditor.reverse.ui.videoeditor.editor;

import android.widget.CompoundButton;

/**
 * Forwards each checked change to the dialog's onAddMusicChanged, passing the button and
 * its new state. Because the constructor is private, create is the only way to build one.
 */
final class MusicEditorCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final MusicEditorDialog dialog;

  private MusicEditorCheckedChangeListener(MusicEditorDialog dialog) {
    this.dialog = dialog;
  }

  public static CompoundButton.OnCheckedChangeListener create(MusicEditorDialog dialog) {
    return new MusicEditorCheckedChangeListener(dialog);
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    dialog.onAddMusicChanged(compoundButton, isChecked);
  }
}
