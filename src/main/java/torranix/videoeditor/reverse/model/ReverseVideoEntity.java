package torranix.videoeditor.reverse.model;

import io.requery.c.h;
import io.requery.c.n;
import io.requery.c.o;
import io.requery.c.p;
import io.requery.c.q;
import io.requery.c.s;
import io.requery.c.w;
import io.requery.c.y;
import io.requery.meta.l;

/**
 * Each attribute pairs direct access to a VideoEntityBase field with access to a matching state
 * field here. The public getters and setters go through entityProxy, not the fields. TYPE must
 * stay below the attributes it lists, because static fields initialise in textual order.
 */
public class ReverseVideoEntity extends VideoEntityBase {

    /**
     * The name property.
     */
    public static final l<ReverseVideoEntity, String> nameAttribute =
            new io.requery.meta.b_2<>("name", String.class)
                    .a(new w<ReverseVideoEntity, String>() {

                        // nameAttribute differs from the other string attributes only by c(true)
                        // near the end of its chain.
                        @Override
                        public String a(ReverseVideoEntity entity) {
                            return entity.name;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, String value) {
                            entity.name = value;
                        }
                    })
                    .a("name")
                    .b(new w<ReverseVideoEntity, y>() {

                        @Override
                        public y a(ReverseVideoEntity entity) {
                            return entity.nameState;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, y value) {
                            entity.nameState = value;
                        }
                    })
                    .d(false)
                    .a(false)
                    .e(true)
                    .c(true)
                    .G();

    /**
     * The videoPath property.
     */
    public static final l<ReverseVideoEntity, String> videoPathAttribute =
            new io.requery.meta.b_2<>("videoPath", String.class)
                    .a(new w<ReverseVideoEntity, String>() {

                        @Override
                        public String a(ReverseVideoEntity entity) {
                            return entity.videoPath;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, String value) {
                            entity.videoPath = value;
                        }
                    })
                    .a("videoPath")
                    .b(new w<ReverseVideoEntity, y>() {

                        @Override
                        public y a(ReverseVideoEntity entity) {
                            return entity.videoPathState;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, y value) {
                            entity.videoPathState = value;
                        }
                    })
                    .d(false)
                    .a(false)
                    .e(true)
                    .c(false)
                    .G();

    /**
     * The imagePath property.
     */
    public static final l<ReverseVideoEntity, String> imagePathAttribute =
            new io.requery.meta.b_2<>("imagePath", String.class)
                    .a(new w<ReverseVideoEntity, String>() {

                        @Override
                        public String a(ReverseVideoEntity entity) {
                            return entity.imagePath;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, String value) {
                            entity.imagePath = value;
                        }
                    })
                    .a("imagePath")
                    .b(new w<ReverseVideoEntity, y>() {

                        @Override
                        public y a(ReverseVideoEntity entity) {
                            return entity.imagePathState;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, y value) {
                            entity.imagePathState = value;
                        }
                    })
                    .d(false)
                    .a(false)
                    .e(true)
                    .c(false)
                    .G();

    /**
     * The shareUrl property.
     */
    public static final l<ReverseVideoEntity, String> shareUrlAttribute =
            new io.requery.meta.b_2<>("shareUrl", String.class)
                    .a(new w<ReverseVideoEntity, String>() {

                        @Override
                        public String a(ReverseVideoEntity entity) {
                            return entity.shareUrl;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, String value) {
                            entity.shareUrl = value;
                        }
                    })
                    .a("shareUrl")
                    .b(new w<ReverseVideoEntity, y>() {

                        @Override
                        public y a(ReverseVideoEntity entity) {
                            return entity.shareUrlState;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, y value) {
                            entity.shareUrlState = value;
                        }
                    })
                    .d(false)
                    .a(false)
                    .e(true)
                    .c(false)
                    .G();

    /**
     * The createTime property.
     */
    public static final l<ReverseVideoEntity, Long> createTimeAttribute =
            new io.requery.meta.b_2<>("createTime", long.class)
                    .a(new o<ReverseVideoEntity>() {

                        // Long and int attributes supply both boxed and primitive accessor pairs,
                        // and both pairs write the same field.
                        @Override
                        public Long a(ReverseVideoEntity entity) {
                            return entity.createTime;
                        }

                        // createTime is a primitive, so passing a null Long throws
                        // NullPointerException on unboxing.
                        @Override
                        public void a(ReverseVideoEntity entity, Long value) {
                            entity.createTime = value;
                        }

                        @Override
                        public long b(ReverseVideoEntity entity) {
                            return entity.createTime;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, long value) {
                            entity.createTime = value;
                        }
                    })
                    .a("createTime")
                    .b(new w<ReverseVideoEntity, y>() {

                        @Override
                        public y a(ReverseVideoEntity entity) {
                            return entity.createTimeState;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, y value) {
                            entity.createTimeState = value;
                        }
                    })
                    .d(false)
                    .a(false)
                    .e(false)
                    .c(false)
                    .G();

    /**
     * The height property.
     */

    public static final l<ReverseVideoEntity, Integer> heightAttribute =
            new io.requery.meta.b_2<>("height", int.class)
                    .a(new n<ReverseVideoEntity>() {
                        @Override
                        public Integer a(ReverseVideoEntity entity) {
                            return entity.height;
                        }

                        // A null Integer throws NullPointerException when unboxed into the int
                        // field.
                        @Override
                        public void a(ReverseVideoEntity entity,
                                      Integer height) {
                            entity.height = height;
                        }

                        @Override
                        public int b(ReverseVideoEntity entity) {
                            return entity.height;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, int height) {
                            entity.height = height;
                        }
                    })
                    .a("height")
                    .b(new w<ReverseVideoEntity, y>() {
                        @Override
                        public y a(ReverseVideoEntity entity) {
                            return entity.heightState;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, y state) {
                            entity.heightState = state;
                        }
                    })
                    .d(false)
                    .a(false)
                    .e(false)
                    .c(false)
                    .G();

    /**
     * The width property.
     */

    public static final l<ReverseVideoEntity, Integer> widthAttribute =
            new io.requery.meta.b_2<>("width", int.class)
                    .a(new n<ReverseVideoEntity>() {
                        @Override
                        public Integer a(ReverseVideoEntity entity) {
                            return entity.width;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity,
                                      Integer width) {
                            entity.width = width;
                        }

                        @Override
                        public int b(ReverseVideoEntity entity) {
                            return entity.width;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, int width) {
                            entity.width = width;
                        }
                    })
                    .a("width")
                    .b(new w<ReverseVideoEntity, y>() {
                        @Override
                        public y a(ReverseVideoEntity entity) {
                            return entity.widthState;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, y state) {
                            entity.widthState = state;
                        }
                    })
                    .d(false)
                    .a(false)
                    .e(false)
                    .c(false)
                    .G();

    /**
     * The id property.
     */

    public static final l<ReverseVideoEntity, Integer> idAttribute =
            new io.requery.meta.b_2<>("id", int.class)
                    .a(new n<ReverseVideoEntity>() {
                        // id is the only attribute given b(true) and d(true). The numeric
                        // attributes pass e(false) where the string ones pass e(true).
                        @Override
                        public Integer a(ReverseVideoEntity entity) {
                            return entity.id;
                        }

                        // Passing null throws NullPointerException when unboxed to int.
                        @Override
                        public void a(ReverseVideoEntity entity,
                                      Integer id) {
                            entity.id = id;
                        }

                        @Override
                        public int b(ReverseVideoEntity entity) {
                            return entity.id;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, int id) {
                            entity.id = id;
                        }
                    })
                    .a("id")
                    .b(new w<ReverseVideoEntity, y>() {
                        @Override
                        public y a(ReverseVideoEntity entity) {
                            return entity.idState;
                        }

                        @Override
                        public void a(ReverseVideoEntity entity, y state) {
                            entity.idState = state;
                        }
                    })
                    .b(true)
                    .d(true)
                    .a(false)
                    .e(false)
                    .c(false)
                    .G();

    /**
     * The type declaration for type 'ReverseVideoEntity'.
     */
    public static final io.requery.meta.n<ReverseVideoEntity> TYPE =
            new io.requery.meta.o<>(ReverseVideoEntity.class, "DbReverseVideo")
                    .a(VideoEntityBase.class)
                    .a(true)
                    .b(false)
                    .c(false)
                    .d(false)
                    .a(new io.requery.f.a.c_2() {
                        // b() and create() both return a new entity through the public no-arg
                        // constructor.
                        @Override
                        public Object b() {
                            return create();
                        }

                        public ReverseVideoEntity create() {
                            return new ReverseVideoEntity();
                        }
                    })
                    .a(new io.requery.f.a.a_2<ReverseVideoEntity, h<ReverseVideoEntity>>() {
                        // Hands back the entity's own proxy, created once in the constructor.
                        @Override
                        public h<ReverseVideoEntity> a(ReverseVideoEntity entity) {
                            return entity.entityProxy;
                        }
                    })
                    .a(shareUrlAttribute)
                    .a(imagePathAttribute)
                    .a(videoPathAttribute)
                    .a(widthAttribute)
                    .a(idAttribute)
                    .a(createTimeAttribute)
                    .a(heightAttribute)
                    .a(nameAttribute)
                    .q();
    /**
     * There is one state field per attribute, read and written only by the state accessors above.
     */
    private y idState;
    private y nameState;
    private y videoPathState;
    private y imagePathState;
    private y shareUrlState;
    private y createTimeState;
    private y heightState;
    private y widthState;
    /**
     * transient keeps the proxy out of Java serialization. It is final and set once in the
     * constructor from this and TYPE.
     */
    private final transient h<ReverseVideoEntity> entityProxy;

    public ReverseVideoEntity() {
        // TYPE is already initialised here, since class initialisation finishes before any
        // instance is built.
        entityProxy = new h<>(this, TYPE);
        // Every callback below ends in trackVideo on this instance, which posts VideoListChanged.
        // The argument is only cast, and a non-ReverseVideoEntity argument throws
        // ClassCastException.
        entityProxy.m().a(new q() {
            @Override
            public void a_(Object entity) {
                trackEntity((ReverseVideoEntity) entity);
            }

            public void trackEntity(final ReverseVideoEntity entity) {
                ReverseVideoEntity.this.trackVideo();
            }
        });
        // This callback receives the entity already typed, so no cast is needed.
        entityProxy.m().a(new p<ReverseVideoEntity>() {
            @Override
            public void a(ReverseVideoEntity entity) {
                ReverseVideoEntity.this.trackVideo();
            }
        });
        entityProxy.m().a(new s() {
            @Override
            public void b_(Object entity) {
                trackEntity((ReverseVideoEntity) entity);
            }

            public void trackEntity(final ReverseVideoEntity entity) {
                ReverseVideoEntity.this.trackVideo();
            }
        });
    }

    /**
     * Get the name value.
     *
     * @return value or null if undefined.
     */
    public String getName() {
        return entityProxy.a(nameAttribute);
    }

    /**
     * Set the name value.
     *
     * @param name new value.
     */
    public void setName(String name) {
        entityProxy.a(nameAttribute, name);
    }

    /**
     * Get the videoPath value.
     *
     * @return value or null if undefined.
     */
    public String getVideoPath() {
        return entityProxy.a(videoPathAttribute);
    }

    /**
     * Set the videoPath value.
     *
     * @param videoPath new value.
     */
    public void setVideoPath(String videoPath) {
        entityProxy.a(videoPathAttribute, videoPath);
    }

    /**
     * Get the imagePath value.
     *
     * @return value or null if undefined.
     */
    public String getImagePath() {
        return entityProxy.a(imagePathAttribute);
    }

    /**
     * Set the imagePath value.
     *
     * @param imagePath new value.
     */
    public void setImagePath(String imagePath) {
        entityProxy.a(imagePathAttribute, imagePath);
    }

    /**
     * Get the createTime value.
     *
     * @return value.
     */
    public long getCreateTime() {
        return entityProxy.a(createTimeAttribute);
    }

    /**
     * Set the createTime value.
     *
     * @param createTime new value.
     */
    public void setCreateTime(long createTime) {
        entityProxy.a(createTimeAttribute, createTime);
    }

    /**
     * Get the height value.
     *
     * @return value.
     */
    public int getHeight() {
        return entityProxy.a(heightAttribute);
    }

    /**
     * Set the height value.
     *
     * @param height new value.
     */
    public void setHeight(int height) {
        entityProxy.a(heightAttribute, height);
    }

    /**
     * Get the width value.
     *
     * @return value.
     */
    public int getWidth() {
        return entityProxy.a(widthAttribute);
    }

    /**
     * Set the width value.
     *
     * @param width new value.
     */
    public void setWidth(int width) {
        entityProxy.a(widthAttribute, width);
    }

    /**
     * Equality and hashing both delegate to entityProxy, which keeps them consistent with each
     * other.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ReverseVideoEntity &&
                ((ReverseVideoEntity) obj).entityProxy.equals(entityProxy);
    }

    @Override
    public int hashCode() {
        return entityProxy.hashCode();
    }

    @Override
    public String toString() {
        return entityProxy.toString();
    }
}
