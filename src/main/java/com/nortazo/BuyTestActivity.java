package com.nortazo;

/**
 * The purchase page of the tests, shown from its "url" extra like a web article.
 */
public class BuyTestActivity extends WebArticle {
}
