/*
 * Consumer that feeds each accepted value to the fragment's addTab; values are cast to String, so
 * a non-string value throws ClassCastException before addTab runs.
 */
package me.ele.mars.android.job;

import com.annimon.stream.function.Consumer;

final class CompanyDetailStringConsumer implements Consumer {
  private final CompanyDetailActivity.CompanyDetailFragment fragment;

  private CompanyDetailStringConsumer(CompanyDetailActivity.CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object value) {
    fragment.addTab((String) value);
  }

  public static Consumer create(CompanyDetailActivity.CompanyDetailFragment fragment) {
    return new CompanyDetailStringConsumer(fragment);
  }
}
