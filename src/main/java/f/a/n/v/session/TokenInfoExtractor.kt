/*
 * An empty class with no members, passed into TokenManager's constructor.
 */
package f.a.n.v.session

class TokenInfoExtractor
