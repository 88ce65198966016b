/*
 * Which HTML list, if any, ChangeLog currently has open while building.
 */
package com.zaldavan.mtr.data;

enum ListStyle {
   NONE, ORDERED, UNORDERED
};
