/*
 * Exposes a component's name; the example prints the token storage's name through it.
 */
package com.cytetor.constraint;

public interface IHelpSystemComponent {

	String getName();
}
