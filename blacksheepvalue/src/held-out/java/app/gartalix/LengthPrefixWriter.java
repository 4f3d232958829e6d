/*
 * Computes a byte count and hands it to the writer's o, then writes the field tag for the given
 * number and wire type.
 */
package app.gartalix;

import com.google.protobuf.BinaryWriter;

public final class LengthPrefixWriter {
    public static void finishLengthDelimited(BinaryWriter binaryWriter, int startBytes, int fieldNumber, int wireType) {
        // The count is the writer's total minus startBytes, which the caller recorded earlier; for
        // example, 120 now and 100 at start gives 20.
        binaryWriter.o(binaryWriter.getTotalBytesWritten() - startBytes);
        binaryWriter.writeTag(fieldNumber, wireType);
    }
}
