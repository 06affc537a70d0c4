/*
 * One shared click listener that hands every click to MusicEditorDialog's static ignoreClick;
 * because the constructor is private, getInstance always returns the same instance.
 */
package torranix.videoeditor.reverse.ui.videoeditor.editor;

import android.view.View;

final class MusicEditorDialogClickListener implements View.OnClickListener {

  private static final MusicEditorDialogClickListener INSTANCE = new MusicEditorDialogClickListener();

  private MusicEditorDialogClickListener() {
  }

  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    MusicEditorDialog.ignoreClick(view);
  }
}
