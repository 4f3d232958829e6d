package app.text

import kotlin.jvm.internal.Intrinsics

// The caller supplies the names reported when an argument is null.
fun measureLength(sequence: CharSequence, sequenceName: String, function: (CharSequence) -> Any, functionName: String): Int {
    // Throws naming sequenceName if a Java caller passes null; checked before function.
    Intrinsics.checkNotNullParameter(sequence, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return sequence.length
}
