package torranix.videoeditor.reverse.model;

import io.requery.meta.f;
import io.requery.meta.g;

public class ModelHolder {

    /**
     * Model named "default" holding ReverseVideoEntity.TYPE. DatabaseHolder passes it into its
     * data-store setup.
     */
    public static final f model = new g("default")
            .a(ReverseVideoEntity.TYPE).a();
}
