/*
 * Routes Firebase value encoding to one of two static JsonDataEncoderBuilder methods, chosen by
 * kind. Kind 0 casts the value to String and forwards it to b. Any other kind casts it to Boolean
 * and forwards it to c.
 */
package app.encoding;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class MultiValueEncoder implements ValueEncoder {
    public static final MultiValueEncoder stringEncoder = new MultiValueEncoder(0);
    public static final MultiValueEncoder booleanEncoder = new MultiValueEncoder(1);
    public final int kind;

    public MultiValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override // com.google.firebase.encoders.ValueEncoder
    public final void encode(Object value, Object context) {
        switch (this.kind) {
            case 0:
                JsonDataEncoderBuilder.b((String) value, (ValueEncoderContext) context);
                return;
            // Every kind except 0 lands here, so a MultiValueEncoder(5) would also treat its value
            // as a Boolean.
            default:
                JsonDataEncoderBuilder.c((Boolean) value, (ValueEncoderContext) context);
                return;
        }
    }
}
