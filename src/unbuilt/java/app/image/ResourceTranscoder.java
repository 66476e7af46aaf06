/*
 * Declares a single transcode step that turns one resource into another, given an options object.
 */
package app.image;

import s0.h;

import u0.y_2;

public interface ResourceTranscoder {
    y_2 transcode(y_2 resource, h options);
}
