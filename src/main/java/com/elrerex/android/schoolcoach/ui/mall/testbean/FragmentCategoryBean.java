/*
 * Four levels of nested lists, each a public field: A, B and C are inner, non-static classes, so
 * creating an A, B or C instance needs an instance of its enclosing class.
 */
package com.elrerex.android.schoolcoach.ui.mall.testbean;

import java.util.ArrayList;

/**
 * 第一级店铺
 */
public class FragmentCategoryBean {

    public ArrayList<A> mal;


    /**
     * 第二级商品
     */
    public class A {
        public String categoryName;
        public ArrayList<B> malB;

        /**
         * 第三级商品
         */
        public class B {
            public String innerName;
            public ArrayList<C> malC;

            /**
             * 第四级集合商品
             */
            public class C {
                private String id;
                public ArrayList<FragmentStoreBean> malStore;
            }
        }
    }
}
