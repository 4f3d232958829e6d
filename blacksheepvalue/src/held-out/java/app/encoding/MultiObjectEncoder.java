/*
 * Routes Firebase object encoding to one of three static encoder methods, chosen by the kind fixed
 * at construction. The three shared instances cover every kind the switch names. Each call casts
 * the context to ObjectEncoderContext before forwarding it.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.util.Map;

public final class MultiObjectEncoder implements ObjectEncoder {
    public static final MultiObjectEncoder jsonEncoder = new MultiObjectEncoder(0);
    public static final MultiObjectEncoder entryEncoder = new MultiObjectEncoder(1);
    public static final MultiObjectEncoder builderEncoder = new MultiObjectEncoder(2);
    /**
     * Selects the branch in encode: 0 goes to JsonDataEncoderBuilder.a, 1 goes to
     * ProtobufDataEncoderContext.a, and 2 or any other value goes to ProtobufEncoder.Builder.a.
     */
    public final int kind;

    public MultiObjectEncoder(int kind) {
        this.kind = kind;
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object object, Object context) {
        switch (this.kind) {
            case 0:
                JsonDataEncoderBuilder.a(object, (ObjectEncoderContext) context);
                return;
            case 1:
                // Only kind 1 narrows the object, to Map.Entry, so a non-entry object here throws
                // ClassCastException.
                ProtobufDataEncoderContext.a((Map.Entry) object, (ObjectEncoderContext) context);
                return;
            default:
                ProtobufEncoder.Builder.a(object, (ObjectEncoderContext) context);
                return;
        }
    }
}
