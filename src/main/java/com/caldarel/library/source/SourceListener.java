/*
 * An interface that declares no methods for its implementers.
 */
package com.caldarel.library.source;

public interface SourceListener {
}
