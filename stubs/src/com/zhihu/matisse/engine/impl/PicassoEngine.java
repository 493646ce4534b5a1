// Stand-in for Matisse's PicassoEngine (com.zhihu.android:matisse): the thumbnail engine; the system picker draws its own.
package com.zhihu.matisse.engine.impl;

public class PicassoEngine {
}
