package com.belbevo.Main;

/**
 * The home opened for theme "1" (the change-theme toggle; a login stores theme "2"). The tree has
 * no home screen of its own for it, so it is MainActivity's dashboard.
 */
public class HomeScreen extends MainActivity {
}
