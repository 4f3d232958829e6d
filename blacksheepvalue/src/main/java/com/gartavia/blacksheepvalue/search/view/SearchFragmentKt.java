package com.gartavia.blacksheepvalue.search.view;

import org.jetbrains.annotations.NotNull;

public final class SearchFragmentKt {
   /**
    * These are argument key constants, visible only inside this class.
    */
   @NotNull
   private static final String ARG_PARAM1 = "param1";
   @NotNull
   private static final String ARG_PARAM2 = "param2";
}
