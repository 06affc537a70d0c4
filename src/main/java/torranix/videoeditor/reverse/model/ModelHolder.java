/*
 * One requery entity model named "default" that holds only ReverseVideoEntity's type.
 * DatabaseHolder builds the database from it.
 */
package torranix.videoeditor.reverse.model;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

public class ModelHolder {

    public static final EntityModel model = new EntityModelBuilder("default")
            .addType(ReverseVideoEntity.TYPE).build();
}
