/*
 * Maps a reversed-video record onto the DbReverseVideo table through hand-written requery
 * metadata. Each static attribute pairs a Property that reads and writes a field inherited from
 * VideoEntityBase with a second Property for that field's PropertyState, and sets the column
 * flags. TYPE gathers the eight attributes, a factory for new instances, and a provider that
 * returns each instance's EntityProxy. The getters and setters go through that proxy, not the
 * fields. The constructor registers post-insert, post-update and post-delete listeners, and each
 * one posts a change event through the base class.
 */
package torranix.videoeditor.reverse.model;

import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.PostUpdateListener;
import io.requery.proxy.PostInsertListener;
import io.requery.proxy.PostDeleteListener;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.meta.QueryAttribute;

/**
 * The column values live in VideoEntityBase's package-private fields. The Property objects below
 * can reach those fields only because both classes share this package.
 */
public class ReverseVideoEntity extends VideoEntityBase {

    /**
     * The name property.
     */
    public static final QueryAttribute<ReverseVideoEntity, String> nameAttribute =
            new io.requery.meta.AttributeBuilder<ReverseVideoEntity, String>("name", String.class)
                    .setProperty(new Property<ReverseVideoEntity, String>() {

                        // nameAttribute differs from the other string attributes only by setUnique(true)
                        // near the end of its chain.
                        @Override
                        public String get(ReverseVideoEntity entity) {
                            // Reads the inherited field directly. getName goes through entityProxy
                            // instead, and this pair is how the proxy reaches the field.
                            return entity.name;
                        }

                        // Writing the raw field leaves nameState untouched; state is written only
                        // through the separate state Property below. With SQLite, the unique
                        // constraint still allows several rows with a null name, since UNIQUE
                        // ignores NULLs.
                        @Override
                        public void set(ReverseVideoEntity entity, String value) {
                            entity.name = value;
                        }
                    })
                    .setPropertyName("name")
                    .setPropertyState(new Property<ReverseVideoEntity, PropertyState>() {

                        // Holds the proxy's per-attribute state in nameState. Each attribute has
                        // its own state field, declared near the end of the class.
                        @Override
                        public PropertyState get(ReverseVideoEntity entity) {
                            return entity.nameState;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity, PropertyState value) {
                            entity.nameState = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(true)
                    .build();

    /**
     * The videoPath property.
     */
    public static final QueryAttribute<ReverseVideoEntity, String> videoPathAttribute =
            new io.requery.meta.AttributeBuilder<ReverseVideoEntity, String>("videoPath", String.class)
                    .setProperty(new Property<ReverseVideoEntity, String>() {

                        @Override
                        public String get(ReverseVideoEntity entity) {
                            // Null is a valid stored value because this attribute is nullable, and
                            // getVideoPath then returns null.
                            return entity.videoPath;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity, String value) {
                            entity.videoPath = value;
                        }
                    })
                    .setPropertyName("videoPath")
                    .setPropertyState(new Property<ReverseVideoEntity, PropertyState>() {

                        @Override
                        public PropertyState get(ReverseVideoEntity entity) {
                            return entity.videoPathState;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity, PropertyState value) {
                            entity.videoPathState = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * The imagePath property.
     */
    public static final QueryAttribute<ReverseVideoEntity, String> imagePathAttribute =
            new io.requery.meta.AttributeBuilder<ReverseVideoEntity, String>("imagePath", String.class)
                    .setProperty(new Property<ReverseVideoEntity, String>() {

                        @Override
                        public String get(ReverseVideoEntity entity) {
                            // Same raw-field access as videoPath. The path string is stored
                            // exactly as given.
                            return entity.imagePath;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity, String value) {
                            entity.imagePath = value;
                        }
                    })
                    .setPropertyName("imagePath")
                    .setPropertyState(new Property<ReverseVideoEntity, PropertyState>() {

                        @Override
                        public PropertyState get(ReverseVideoEntity entity) {
                            return entity.imagePathState;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity, PropertyState value) {
                            entity.imagePathState = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * The shareUrl property.
     */
    public static final QueryAttribute<ReverseVideoEntity, String> shareUrlAttribute =
            new io.requery.meta.AttributeBuilder<ReverseVideoEntity, String>("shareUrl", String.class)
                    .setProperty(new Property<ReverseVideoEntity, String>() {

                        @Override
                        public String get(ReverseVideoEntity entity) {
                            // shareUrl has an attribute but no getter or setter on this class, so
                            // it is reached through shareUrlAttribute or the inherited field.
                            return entity.shareUrl;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity, String value) {
                            entity.shareUrl = value;
                        }
                    })
                    .setPropertyName("shareUrl")
                    .setPropertyState(new Property<ReverseVideoEntity, PropertyState>() {

                        @Override
                        public PropertyState get(ReverseVideoEntity entity) {
                            return entity.shareUrlState;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity, PropertyState value) {
                            entity.shareUrlState = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * The createTime property.
     */
    public static final QueryAttribute<ReverseVideoEntity, Long> createTimeAttribute =
            new io.requery.meta.AttributeBuilder<ReverseVideoEntity, Long>("createTime", long.class)
                    .setProperty(new LongProperty<ReverseVideoEntity>() {

                        @Override
                        public Long get(ReverseVideoEntity entity) {
                            // Boxes the primitive long into a Long for callers that use the
                            // generic get.
                            return entity.createTime;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity, Long value) {
                            // Assigning a Long to the long field unboxes it, so a null value
                            // throws NullPointerException. This matches setNullable(false): the
                            // column never holds null.
                            entity.createTime = value;
                        }

                        @Override
                        public long getLong(ReverseVideoEntity entity) {
                            // getLong and setLong read and write without boxing. They are
                            // available because the attribute is declared with long.class and a
                            // LongProperty.
                            return entity.createTime;
                        }

                        @Override
                        public void setLong(ReverseVideoEntity entity, long value) {
                            entity.createTime = value;
                        }
                    })
                    .setPropertyName("createTime")
                    .setPropertyState(new Property<ReverseVideoEntity, PropertyState>() {

                        @Override
                        public PropertyState get(ReverseVideoEntity entity) {
                            return entity.createTimeState;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity, PropertyState value) {
                            entity.createTimeState = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build();

    /**
     * The height property.
     */

    public static final QueryAttribute<ReverseVideoEntity, Integer> heightAttribute =
            new io.requery.meta.AttributeBuilder<ReverseVideoEntity, Integer>("height", int.class)
                    .setProperty(new IntProperty<ReverseVideoEntity>() {
                        @Override
                        public Integer get(ReverseVideoEntity entity) {
                            // The int field is boxed to Integer here, and getInt below returns it
                            // unboxed.
                            return entity.height;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity,
                                      Integer height) {
                            // Unboxes into the int field, so a null Integer throws
                            // NullPointerException, as with createTime.
                            entity.height = height;
                        }

                        @Override
                        public int getInt(ReverseVideoEntity entity) {
                            return entity.height;
                        }

                        @Override
                        public void setInt(ReverseVideoEntity entity, int height) {
                            entity.height = height;
                        }
                    })
                    .setPropertyName("height")
                    .setPropertyState(new Property<ReverseVideoEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ReverseVideoEntity entity) {
                            return entity.heightState;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity, PropertyState state) {
                            entity.heightState = state;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build();

    /**
     * The width property.
     */

    public static final QueryAttribute<ReverseVideoEntity, Integer> widthAttribute =
            new io.requery.meta.AttributeBuilder<ReverseVideoEntity, Integer>("width", int.class)
                    .setProperty(new IntProperty<ReverseVideoEntity>() {
                        @Override
                        public Integer get(ReverseVideoEntity entity) {
                            return entity.width;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity,
                                      Integer width) {
                            // width and height are both ints and non-nullable, and a new instance
                            // holds 0 for each, as Java int fields do.
                            entity.width = width;
                        }

                        @Override
                        public int getInt(ReverseVideoEntity entity) {
                            return entity.width;
                        }

                        @Override
                        public void setInt(ReverseVideoEntity entity, int width) {
                            entity.width = width;
                        }
                    })
                    .setPropertyName("width")
                    .setPropertyState(new Property<ReverseVideoEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ReverseVideoEntity entity) {
                            return entity.widthState;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity, PropertyState state) {
                            entity.widthState = state;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build();

    /**
     * The id property.
     */

    public static final QueryAttribute<ReverseVideoEntity, Integer> idAttribute =
            new io.requery.meta.AttributeBuilder<ReverseVideoEntity, Integer>("id", int.class)
                    .setProperty(new IntProperty<ReverseVideoEntity>() {
                        // id is the only attribute given setKey(true) and setGenerated(true). The
                        // numeric attributes pass setNullable(false) where the string ones pass true.
                        @Override
                        public Integer get(ReverseVideoEntity entity) {
                            // No public getter or setter for id exists on this class, so callers
                            // reach it through idAttribute.
                            return entity.id;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity,
                                      Integer id) {
                            // With setGenerated(true), the key comes from the database, and
                            // requery writes it back through this pair after an insert. Until then
                            // a new instance holds 0.
                            entity.id = id;
                        }

                        @Override
                        public int getInt(ReverseVideoEntity entity) {
                            return entity.id;
                        }

                        @Override
                        public void setInt(ReverseVideoEntity entity, int id) {
                            entity.id = id;
                        }
                    })
                    .setPropertyName("id")
                    .setPropertyState(new Property<ReverseVideoEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ReverseVideoEntity entity) {
                            return entity.idState;
                        }

                        @Override
                        public void set(ReverseVideoEntity entity, PropertyState state) {
                            entity.idState = state;
                        }
                    })
                    .setKey(true)
                    .setGenerated(true)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build();

    /**
     * The type declaration for type 'ReverseVideoEntity'.
     */
    public static final io.requery.meta.Type<ReverseVideoEntity> TYPE =
            new io.requery.meta.TypeBuilder<>(ReverseVideoEntity.class, "DbReverseVideo")
                    .setBaseType(VideoEntityBase.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setFactory(new io.requery.util.function.Supplier<ReverseVideoEntity>() {
                        // get() and create() both return a new entity through the public no-arg
                        // constructor.
                        @Override
                        public ReverseVideoEntity get() {
                            // requery calls this factory when it needs blank instances, for
                            // example when it reads rows. Each one goes through the constructor,
                            // so each gets its own proxy and listeners.
                            return create();
                        }

                        public ReverseVideoEntity create() {
                            return new ReverseVideoEntity();
                        }
                    })
                    .setProxyProvider(new io.requery.util.function.Function<ReverseVideoEntity, EntityProxy<ReverseVideoEntity>>() {
                        @Override
                        public EntityProxy<ReverseVideoEntity> apply(ReverseVideoEntity entity) {
                            // Returns the proxy built in this instance's constructor, so requery
                            // and the getters below work on the same state.
                            return entity.entityProxy;
                        }
                    })
                    .addAttribute(shareUrlAttribute)
                    .addAttribute(imagePathAttribute)
                    .addAttribute(videoPathAttribute)
                    .addAttribute(widthAttribute)
                    .addAttribute(idAttribute)
                    .addAttribute(createTimeAttribute)
                    .addAttribute(heightAttribute)
                    .addAttribute(nameAttribute)
                    .build();
    /**
     * One PropertyState per attribute. These fields are read and written only through the state
     * Property objects above.
     */
    private PropertyState idState;
    private PropertyState nameState;
    private PropertyState videoPathState;
    private PropertyState imagePathState;
    private PropertyState shareUrlState;
    private PropertyState createTimeState;
    private PropertyState heightState;
    private PropertyState widthState;
    /**
     * final and transient: each instance keeps one proxy for its whole life, and Java
     * serialization skips it.
     */
    private final transient EntityProxy<ReverseVideoEntity> entityProxy;

    public ReverseVideoEntity() {
        // TYPE is the last static field, so every attribute it lists is already built before it
        // is, and the proxy receives the complete type.
        entityProxy = new EntityProxy<>(this, TYPE);
        // Every callback below ends in postVideoListChanged on this instance, which posts the Placeholder event.
        // The argument is only cast, and a non-ReverseVideoEntity argument throws
        // ClassCastException.
        entityProxy.modifyListeners().addPostInsertListener(new PostInsertListener() {
            @Override
            public void postInsert(Object entity) {
                onEntityChanged((ReverseVideoEntity) entity);
            }

            public void onEntityChanged(final ReverseVideoEntity entity) {
                ReverseVideoEntity.this.postVideoListChanged();
            }
        });
        // This listener is typed, so it needs no cast, unlike the insert and delete listeners.
        entityProxy.modifyListeners().addPostUpdateListener(new PostUpdateListener<ReverseVideoEntity>() {
            @Override
            public void postUpdate(ReverseVideoEntity entity) {
                ReverseVideoEntity.this.postVideoListChanged();
            }
        });
        // Deletes post the same event as inserts and updates, and nothing in the event tells them
        // apart.
        entityProxy.modifyListeners().addPostDeleteListener(new PostDeleteListener() {
            @Override
            public void postDelete(Object entity) {
                onEntityChanged((ReverseVideoEntity) entity);
            }

            public void onEntityChanged(final ReverseVideoEntity entity) {
                ReverseVideoEntity.this.postVideoListChanged();
            }
        });
    }

    /**
     * Get the name value.
     *
     * @return value or null if undefined.
     */
    public String getName() {
        // Every getter below reads through entityProxy, which reaches the field only through the
        // attribute's Property.
        return entityProxy.get(nameAttribute);
    }

    /**
     * Set the name value.
     *
     * @param name new value.
     */
    public void setName(String name) {
        // The proxy writes the field through nameAttribute's Property and tracks that attribute's
        // state. Writing entity.name directly would skip that tracking.
        entityProxy.set(nameAttribute, name);
    }

    /**
     * Get the videoPath value.
     *
     * @return value or null if undefined.
     */
    public String getVideoPath() {
        return entityProxy.get(videoPathAttribute);
    }

    /**
     * Set the videoPath value.
     *
     * @param videoPath new value.
     */
    public void setVideoPath(String videoPath) {
        entityProxy.set(videoPathAttribute, videoPath);
    }

    /**
     * Get the imagePath value.
     *
     * @return value or null if undefined.
     */
    public String getImagePath() {
        return entityProxy.get(imagePathAttribute);
    }

    /**
     * Set the imagePath value.
     *
     * @param imagePath new value.
     */
    public void setImagePath(String imagePath) {
        entityProxy.set(imagePathAttribute, imagePath);
    }

    /**
     * Get the createTime value.
     *
     * @return value.
     */
    public long getCreateTime() {
        // The proxy returns a boxed Long, which is unboxed into the long return type here.
        return entityProxy.get(createTimeAttribute);
    }

    /**
     * Set the createTime value.
     *
     * @param createTime new value.
     */
    public void setCreateTime(long createTime) {
        // The primitive parameter means this setter never passes null, so the unboxing in the
        // Property set cannot throw from this call.
        entityProxy.set(createTimeAttribute, createTime);
    }

    /**
     * Get the height value.
     *
     * @return value.
     */
    public int getHeight() {
        // Like getCreateTime, unboxes the Integer the proxy returns.
        return entityProxy.get(heightAttribute);
    }

    /**
     * Set the height value.
     *
     * @param height new value.
     */
    public void setHeight(int height) {
        entityProxy.set(heightAttribute, height);
    }

    /**
     * Get the width value.
     *
     * @return value.
     */
    public int getWidth() {
        return entityProxy.get(widthAttribute);
    }

    /**
     * Set the width value.
     *
     * @param width new value.
     */
    public void setWidth(int width) {
        entityProxy.set(widthAttribute, width);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) is false. Two entities are equal when
        // their proxies are equal. hashCode uses the same proxy, which keeps equals and hashCode
        // consistent.
        return obj instanceof ReverseVideoEntity &&
                ((ReverseVideoEntity) obj).entityProxy.equals(entityProxy);
    }

    @Override
    public int hashCode() {
        return entityProxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes from the proxy, not built from the field values here.
        return entityProxy.toString();
    }
}
