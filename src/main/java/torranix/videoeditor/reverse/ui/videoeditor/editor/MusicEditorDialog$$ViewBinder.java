/*
 * Connects the dialog's fields to the views of its layout. bind looks up each id in source through
 * the ButterKnife finder, casts the view to the field's declared type and assigns it; unbind sets
 * the same fourteen fields back to null. The layout has to be set before bind runs, since every
 * lookup is required, and the dialog attaches its listeners only after bind returns.
 */
package torranix.videoeditor.reverse.ui.videoeditor.editor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import torranix.videoeditor.reverse.R;

public class MusicEditorDialog$$ViewBinder<T extends torranix.videoeditor.reverse.ui.videoeditor.editor.MusicEditorDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView fails with an error naming the quoted field when the
   * id is absent, and castView fails when the view is not of the field's type. A layout change
   * that drops or retypes a view therefore surfaces here rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.origin_audio, "field 'originAudioCheckBox'");
    target.originAudioCheckBox = finder.castView(view, R.id.origin_audio, "field 'originAudioCheckBox'");
    view = finder.findRequiredView(source, R.id.add_music, "field 'addMusicCheckBox'");
    target.addMusicCheckBox = finder.castView(view, R.id.add_music, "field 'addMusicCheckBox'");
    view = finder.findRequiredView(source, R.id.choose_music_textview, "field 'chooseMusicTextView'");
    target.chooseMusicTextView = finder.castView(view, R.id.choose_music_textview, "field 'chooseMusicTextView'");
    // The select-other row is stored as a plain View with no cast, so any view type with this id
    // is accepted; confirmButton at the end is handled the same way.
    view = finder.findRequiredView(source, R.id.select_other_button, "field 'selectOtherButton'");
    target.selectOtherButton = view;
    view = finder.findRequiredView(source, R.id.select_other_button_textview, "field 'selectOtherButtonTextView'");
    target.selectOtherButtonTextView = finder.castView(view, R.id.select_other_button_textview, "field 'selectOtherButtonTextView'");
    view = finder.findRequiredView(source, R.id.select_other_button_imageview, "field 'selectOtherButtonImageView'");
    target.selectOtherButtonImageView = finder.castView(view, R.id.select_other_button_imageview, "field 'selectOtherButtonImageView'");
    view = finder.findRequiredView(source, R.id.choose_music_radiogroup, "field 'chooseMusicRadioGroup'");
    target.chooseMusicRadioGroup = finder.castView(view, R.id.choose_music_radiogroup, "field 'chooseMusicRadioGroup'");
    view = finder.findRequiredView(source, R.id.no_music, "field 'noMusicRadioButton'");
    target.noMusicRadioButton = finder.castView(view, R.id.no_music, "field 'noMusicRadioButton'");
    view = finder.findRequiredView(source, R.id.music1, "field 'appMusic1RadioButton'");
    target.appMusic1RadioButton = finder.castView(view, R.id.music1, "field 'appMusic1RadioButton'");
    view = finder.findRequiredView(source, R.id.music2, "field 'appMusic2RadioButton'");
    target.appMusic2RadioButton = finder.castView(view, R.id.music2, "field 'appMusic2RadioButton'");
    view = finder.findRequiredView(source, R.id.music3, "field 'userMusic1RadioButton'");
    target.userMusic1RadioButton = finder.castView(view, R.id.music3, "field 'userMusic1RadioButton'");
    view = finder.findRequiredView(source, R.id.music4, "field 'userMusic2RadioButton'");
    target.userMusic2RadioButton = finder.castView(view, R.id.music4, "field 'userMusic2RadioButton'");
    view = finder.findRequiredView(source, R.id.music5, "field 'userMusic3RadioButton'");
    target.userMusic3RadioButton = finder.castView(view, R.id.music5, "field 'userMusic3RadioButton'");
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'confirmButton'");
    target.confirmButton = view;
  }

  /**
   * Clears every field bound above so the dialog no longer holds its views; after this, any
   * listener or method that touches them would meet null.
   */
  @Override public void unbind(final T target) {
    target.originAudioCheckBox = null;
    target.addMusicCheckBox = null;
    target.chooseMusicTextView = null;
    target.selectOtherButton = null;
    target.selectOtherButtonTextView = null;
    target.selectOtherButtonImageView = null;
    target.chooseMusicRadioGroup = null;
    target.noMusicRadioButton = null;
    target.appMusic1RadioButton = null;
    target.appMusic2RadioButton = null;
    target.userMusic1RadioButton = null;
    target.userMusic2RadioButton = null;
    target.userMusic3RadioButton = null;
    target.confirmButton = null;
  }
}
