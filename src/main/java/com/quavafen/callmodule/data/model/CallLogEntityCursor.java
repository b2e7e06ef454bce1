/*
 * ObjectBox cursor that writes a CallLogEntity in one native collect call, using property ids from
 * CallLogEntity_ and returning the id the store assigned. CallLogEntity_ hands its Factory to
 * ObjectBox to create these cursors.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class CallLogEntityCursor extends Cursor<CallLogEntity> {
    /**
     * These are read once when this class loads, so CallLogEntity_ must provide a property for
     * each of them.
     */
    private static final CallLogEntity_.CallLogEntityIdGetter ID_GETTER = CallLogEntity_.__ID_GETTER;
    private static final int __ID_callId = CallLogEntity_.callId.id;
    private static final int __ID_name = CallLogEntity_.name.id;
    private static final int __ID_number = CallLogEntity_.number.id;
    private static final int __ID_date = CallLogEntity_.date.id;
    private static final int __ID_time = CallLogEntity_.time.id;
    private static final int __ID_type = CallLogEntity_.type.id;

    public CallLogEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CallLogEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CallLogEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CallLogEntity entity) {
        String name = entity.getName();
        // A null string gets property id 0, which makes collect skip it, so the field is stored
        // without a value rather than as an empty string.
        int __id3 = name != null ? __ID_name : 0;
        String number = entity.getNumber();
        int __id4 = number != null ? __ID_number : 0;
        // FIRST together with COMPLETE marks this single call as the whole put; unused slots pass
        // id 0 and are ignored.
        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, name, __id4, number, 0, null, 0, null,
                __ID_callId, entity.getCallId(), __ID_date, entity.getDate(), __ID_time, entity.getTime(),
                __ID_type, entity.getType(), 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // The assigned id is written back, so a new entity (id 0) knows its id after put.
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<CallLogEntity> {
        @Override
        public Cursor<CallLogEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CallLogEntityCursor(tx, cursor, boxStore);
        }
    }
}
