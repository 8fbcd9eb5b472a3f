/*
 * A generic tree node: one data value and a list of children that starts empty.
 */
package de.obrivik.rest.model;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T> {

	public T data;

	public List<TreeNode> children = new ArrayList<>();

	public TreeNode() {
	}
}
