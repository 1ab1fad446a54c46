/*
 * Empty event class with no fields, so only its class carries meaning.
 */
package com.norbedex.tvshow.event;

public class GuanEvent {
}
