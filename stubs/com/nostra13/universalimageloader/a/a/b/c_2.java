package com.nostra13.universalimageloader.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/** Stand-in for a shrunk name of universal-image-loader's Md5FileNameGenerator: the served class does the work. */
public class c_2 extends Md5FileNameGenerator {
}
