/*
 * Click callback passing an author's name and id, both as strings.
 */
package com.dordatia.listeners;

public interface AuthorClickListener {
    void AuthorClick(String name, String id);
}
