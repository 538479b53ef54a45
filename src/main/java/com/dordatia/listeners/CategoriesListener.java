/*
 * Callback handing over the main categories as a mutable ArrayList.
 */
package com.dordatia.listeners;

import com.dordatia.api.MainCategory;

import java.util.ArrayList;

public interface CategoriesListener {
    void onCategoriesResponse(ArrayList<MainCategory> mainCategoryArrayList);
}
