/*
 * Declares SquareImageView as a plain class with no supertype, constructor parameters or members.
 */
package cz.telrivex.postaonline2.customview

class SquareImageView
