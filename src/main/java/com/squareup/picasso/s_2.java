package com.squareup.picasso;

/** Picasso's Downloader under the name the generated factories use. */
public interface s_2 extends Downloader {
}
