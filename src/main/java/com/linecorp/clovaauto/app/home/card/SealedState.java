/*
 * Abstract empty base type; its subclasses stand for distinct states.
 */
package com.linecorp.clovaauto.app.home.card;

public abstract class SealedState {}
