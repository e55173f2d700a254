// Stand-in for firebase-encoders' DataEncoder: encodes a value to a string.
package com.google.firebase.encoders;

public interface DataEncoder {
    String encode(Object value);
}
