/*
 * One shared Glide disk cache strategy; SOURCE caches only the original, unconverted data.
 */
package torranix.videoeditor.reverse.image;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideConfig {

    static public final DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.SOURCE;
}
