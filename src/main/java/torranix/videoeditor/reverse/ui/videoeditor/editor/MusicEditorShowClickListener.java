package torranix.videoeditor.reverse.ui.videoeditor.editor;

import android.view.View;

/**
 * A click is forwarded to the dialog's onConfirmClick. Because the constructor is private,
 * create is the only way to build one.
 */
final class MusicEditorShowClickListener implements View.OnClickListener {
  private final MusicEditorDialog dialog;

  private MusicEditorShowClickListener(MusicEditorDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(MusicEditorDialog dialog) {
    return new MusicEditorShowClickListener(dialog);
  }

  @Override
  public void onClick(View view) {
    dialog.onConfirmClick(view);
  }
}
