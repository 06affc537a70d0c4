/*
 * A click listener tied to one dialog that forwards each click to that dialog's
 * onSelectOtherClick. Because the constructor is private, instances come only from create.
 */
package torranix.videoeditor.reverse.ui.videoeditor.editor;

import android.view.View;

final class MusicEditorDismissClickListener implements View.OnClickListener {
  private final MusicEditorDialog dialog;

  private MusicEditorDismissClickListener(MusicEditorDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(MusicEditorDialog dialog) {
    return new MusicEditorDismissClickListener(dialog);
  }

  @Override
  public void onClick(View view) {
    dialog.onSelectOtherClick(view);
  }
}
