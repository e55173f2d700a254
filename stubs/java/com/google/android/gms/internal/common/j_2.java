// Stand-in for Play services' internal completer (obfuscated name): the future a scheduled task completes.
package com.google.android.gms.internal.common;

import java.util.concurrent.CompletableFuture;

public class j_2 extends CompletableFuture<Object> {
}
