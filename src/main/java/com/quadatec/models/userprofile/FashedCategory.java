package com.quadatec.models.userprofile;

/**
 * Element of UserFashedBean's categories. No field of it is read by the app.
 */
public class FashedCategory {
}
